package com.torrerix.component.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrerix.component.R;

public class ComponentActivityTranslateBindingImpl extends ComponentActivityTranslateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.translateBack, 6);
        sViewsWithIds.put(R.id.translatePoygon, 7);
        sViewsWithIds.put(R.id.people, 8);
        sViewsWithIds.put(R.id.sentenceView, 9);
        sViewsWithIds.put(R.id.translate, 10);
        sViewsWithIds.put(R.id.view, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ComponentActivityTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ComponentActivityTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.torrerix.component.view.RoundTextView) bindings[4]
            , (com.torrerix.component.view.RoundTextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.torrerix.component.view.RoundEditTextOld) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[11]
            );
        this.checkButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextBtn.setTag(null);
        this.result.setTag(null);
        this.sentenceTextView.setTag(null);
        this.tip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (unnamed.DataBindingVariableIds.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (unnamed.DataBindingVariableIds.viewModel == variableId) {
            setViewModel((com.torrerix.component.viewmodel.TranslateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.torrerix.component.viewmodel.TranslateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(unnamed.DataBindingVariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuestionSentence((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSetNextContent((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSetNextVis((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelResultTvColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelResultTv((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTipTv((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuestionSentence(androidx.lifecycle.LiveData<java.lang.String> ViewModelQuestionSentence, int fieldId) {
        if (fieldId == unnamed.DataBindingVariableIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetNextContent(androidx.lifecycle.LiveData<java.lang.String> ViewModelSetNextContent, int fieldId) {
        if (fieldId == unnamed.DataBindingVariableIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetNextVis(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSetNextVis, int fieldId) {
        if (fieldId == unnamed.DataBindingVariableIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultTvColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelResultTvColor, int fieldId) {
        if (fieldId == unnamed.DataBindingVariableIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultTv(androidx.lifecycle.LiveData<java.lang.String> ViewModelResultTv, int fieldId) {
        if (fieldId == unnamed.DataBindingVariableIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipTv(androidx.lifecycle.LiveData<java.lang.String> ViewModelTipTv, int fieldId) {
        if (fieldId == unnamed.DataBindingVariableIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelQuestionSentenceGetValue = null;
        int viewModelSetNextVisViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSetNextContent = null;
        java.lang.String viewModelResultTvGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTipTv = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelQuestionSentence = null;
        java.lang.String viewModelTipTvGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelResultTv = null;
        com.torrerix.component.viewmodel.TranslateViewModel viewModel = mViewModel;
        int viewModelSetNextVisViewINVISIBLEViewVISIBLE = 0;
        int viewModelResultTvColorGetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelResultTvColor = null;
        java.lang.String viewModelSetNextContentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSetNextVis = null;

        if ((dirtyFlags & 0x1bfL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.questionSentence
                        viewModelQuestionSentence = viewModel.getQuestionSentence();
                    }
                    updateLiveDataRegistration(0, viewModelQuestionSentence);


                    if (viewModelQuestionSentence != null) {
                        // read viewModel.questionSentence.getValue()
                        viewModelQuestionSentenceGetValue = viewModelQuestionSentence.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.setNextContent
                        viewModelSetNextContent = viewModel.getSetNextContent();
                    }
                    updateLiveDataRegistration(1, viewModelSetNextContent);


                    if (viewModelSetNextContent != null) {
                        // read viewModel.setNextContent.getValue()
                        viewModelSetNextContentGetValue = viewModelSetNextContent.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.setNextVis
                        viewModelSetNextVis = viewModel.getSetNextVis();
                    }
                    updateLiveDataRegistration(2, viewModelSetNextVis);


                    // read ViewModelSetNextVis == null ? null : ViewModelSetNextVis.getValue()
                    java.lang.Boolean viewModelSetNextVisGetValue = null;
                    if (viewModelSetNextVis != null) {
                        // read ViewModelSetNextVis.getValue()
                        viewModelSetNextVisGetValue = viewModelSetNextVis.getValue();
                    }
                    // read safeUnbox(ViewModelSetNextVis == null ? null : ViewModelSetNextVis.getValue())
                    boolean viewModelSetNextVisGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSetNextVisGetValue);
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelSetNextVisGetValueBoolean) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read ViewModelSetNextVis == null ? null : ViewModelSetNextVis.getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelSetNextVisViewVISIBLEViewINVISIBLE = (viewModelSetNextVisGetValueBoolean) ? View.VISIBLE : View.INVISIBLE;
                    // read ViewModelSetNextVis == null ? null : ViewModelSetNextVis.getValue() ? View.INVISIBLE : View.VISIBLE
                    viewModelSetNextVisViewINVISIBLEViewVISIBLE = (viewModelSetNextVisGetValueBoolean) ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultTvColor
                        viewModelResultTvColor = viewModel.getResultTvColor();
                    }
                    updateLiveDataRegistration(3, viewModelResultTvColor);


                    // read ViewModelResultTvColor == null ? null : ViewModelResultTvColor.getValue()
                    java.lang.Integer viewModelResultTvColorGetValue = null;
                    if (viewModelResultTvColor != null) {
                        // read ViewModelResultTvColor.getValue()
                        viewModelResultTvColorGetValue = viewModelResultTvColor.getValue();
                    }
                    // read safeUnbox(ViewModelResultTvColor == null ? null : ViewModelResultTvColor.getValue())
                    viewModelResultTvColorGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResultTvColorGetValue);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultTv
                        viewModelResultTv = viewModel.getResultTv();
                    }
                    updateLiveDataRegistration(4, viewModelResultTv);


                    if (viewModelResultTv != null) {
                        // read viewModel.resultTv.getValue()
                        viewModelResultTvGetValue = viewModelResultTv.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipTv
                        viewModelTipTv = viewModel.getTipTv();
                    }
                    updateLiveDataRegistration(5, viewModelTipTv);


                    if (viewModelTipTv != null) {
                        // read viewModel.tipTv.getValue()
                        viewModelTipTvGetValue = viewModelTipTv.getValue();
                    }
            }
        }

        if ((dirtyFlags & 0x184L) != 0) {

            this.checkButton.setVisibility(viewModelSetNextVisViewINVISIBLEViewVISIBLE);
            this.nextBtn.setVisibility(viewModelSetNextVisViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextBtn, viewModelSetNextContentGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.result, viewModelResultTvGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.result.setTextColor(viewModelResultTvColorGetValueInt);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sentenceTextView, viewModelQuestionSentenceGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tip, viewModelTipTvGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.questionSentence
        flag 1 (0x2L): viewModel.setNextContent
        flag 2 (0x4L): viewModel.setNextVis
        flag 3 (0x8L): viewModel.resultTvColor
        flag 4 (0x10L): viewModel.resultTv
        flag 5 (0x20L): viewModel.tipTv
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L), flag 11 (0x800L): viewModel.setNextVis value false
        flag 10 (0x400L), flag 12 (0x1000L): viewModel.setNextVis value true
    flag mapping end*/
}
