/*
 * Binds seven LiveData values of StepByEnglishViewModel to four TextViews, the result colour, and
 * the next button's text and visibility. Setting the view model, or a change in one of the
 * LiveData values, marks bits in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits and refreshes only the views whose own bit, the view-model bit or the
 * invalidate-all bit is set. Each pass re-attaches the LiveData observers, so swapping view models
 * moves the observation to the new one.
 */
package com.torrerix.component.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrerix.component.R;

public class ActivityStepByEnglishBindingImpl extends ActivityStepByEnglishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flexboxLayout, 6);
        sViewsWithIds.put(R.id.people, 7);
        sViewsWithIds.put(R.id.sentenceView, 8);
        sViewsWithIds.put(R.id.stepByBack, 9);
        sViewsWithIds.put(R.id.stepByPoygon, 10);
        sViewsWithIds.put(R.id.svContainer, 11);
        sViewsWithIds.put(R.id.view, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityStepByEnglishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityStepByEnglishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData slots watched, one for each local field id 0 to 6. Each cast
        // must match the slot its view was mapped to.
        super(bindingComponent, root, 7
            , (com.google.android.flexbox.FlexboxLayout) bindings[6]
            , (com.torrerix.component.view.RoundTextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags served only to find these views during mapBindings, so they are cleared once
        // the fields hold the views.
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.questionTip.setTag(null);
        this.result.setTag(null);
        this.text.setTag(null);
        this.tip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit is set. Every mask in executeBindings includes
                // 0x100, so that one bit reruns all seven branches.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed, including the initial all-ones value
            // before invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than view and englishViewModel; a value of the
        // wrong type for either of them throws ClassCastException at the cast.
        boolean variableSet = true;
        if (unnamed.DataBindingVariableIds.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (unnamed.DataBindingVariableIds.englishViewModel == variableId) {
            setEnglishViewModel((com.torrerix.component.viewmodel.StepByEnglishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Stores the view without a dirty bit or a rebind, since no binding pass here reads it.
        this.mView = View;
    }
    @Override
    public void setEnglishViewModel(@Nullable com.torrerix.component.viewmodel.StepByEnglishViewModel EnglishViewModel) {
        this.mEnglishViewModel = EnglishViewModel;
        synchronized(this) {
            // 0x80 is in every mask, so a new view model, or null, refreshes all seven views and
            // moves each LiveData observer to it.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(unnamed.DataBindingVariableIds.englishViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fields 0-6: englishViewModel.spliceText, questionTip, resultTv, resultTvColor, tipTv, setNextVis, setNextContent
        if (fieldId == unnamed.DataBindingVariableIds._all) {
            synchronized(this) {
                    // A whole-object change on local field n marks bit n. For example,
                    // resultTvColor is field 3 and sets 0x8, so only the 0x188 branch reruns.
                    // Other field ids are ignored and return false.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that arrives during the
            // pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torrerix.component.viewmodel.StepByEnglishViewModel englishViewModel = mEnglishViewModel;

        if ((dirtyFlags & 0x181L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> englishViewModelSpliceText = englishViewModel != null ? englishViewModel.getSpliceText() : null;
            // Slot 0 observes this LiveData. Passing null, as happens when the view model is null,
            // removes the old observer, and the text is set to null.
            updateLiveDataRegistration(0, englishViewModelSpliceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, englishViewModelSpliceText != null ? englishViewModelSpliceText.getValue() : null);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> englishViewModelQuestionTip = englishViewModel != null ? englishViewModel.getQuestionTip() : null;
            updateLiveDataRegistration(1, englishViewModelQuestionTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionTip, englishViewModelQuestionTip != null ? englishViewModelQuestionTip.getValue() : null);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> englishViewModelResultTv = englishViewModel != null ? englishViewModel.getResultTv() : null;
            updateLiveDataRegistration(2, englishViewModelResultTv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.result, englishViewModelResultTv != null ? englishViewModelResultTv.getValue() : null);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> englishViewModelResultTvColor = englishViewModel != null ? englishViewModel.getResultTvColor() : null;
            updateLiveDataRegistration(3, englishViewModelResultTvColor);
            // A null colour unboxes to 0, which is a fully transparent colour int, so the result
            // text cannot be seen until resultTvColor has a value.
            this.result.setTextColor(androidx.databinding.ViewDataBinding.safeUnbox(englishViewModelResultTvColor != null ? englishViewModelResultTvColor.getValue() : null));
        }
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> englishViewModelTipTv = englishViewModel != null ? englishViewModel.getTipTv() : null;
            updateLiveDataRegistration(4, englishViewModelTipTv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tip, englishViewModelTipTv != null ? englishViewModelTipTv.getValue() : null);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> englishViewModelSetNextVis = englishViewModel != null ? englishViewModel.getSetNextVis() : null;
            updateLiveDataRegistration(5, englishViewModelSetNextVis);
            boolean englishViewModelSetNextVisGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(englishViewModelSetNextVis != null ? englishViewModelSetNextVis.getValue() : null);
            // A null or false value hides next with INVISIBLE, which keeps its space in the
            // layout, rather than with GONE.
            this.next.setVisibility(englishViewModelSetNextVisGetValueBoolean ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> englishViewModelSetNextContent = englishViewModel != null ? englishViewModel.getSetNextContent() : null;
            updateLiveDataRegistration(6, englishViewModelSetNextContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.next, englishViewModelSetNextContent != null ? englishViewModelSetNextContent.getValue() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): englishViewModel.spliceText
        flag 1 (0x2L): englishViewModel.questionTip
        flag 2 (0x4L): englishViewModel.resultTv
        flag 3 (0x8L): englishViewModel.resultTvColor
        flag 4 (0x10L): englishViewModel.tipTv
        flag 5 (0x20L): englishViewModel.setNextVis
        flag 6 (0x40L): englishViewModel.setNextContent
        flag 7 (0x80L): englishViewModel
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
