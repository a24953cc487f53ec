/*
 * Binds five LiveData values of ClozaQuestionViewModel to the sentence, result and tip texts, to
 * the result colour, and to the swap between the check and next buttons. A new view model, or a
 * change in one of those LiveData values, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits and reruns only the matching branches, re-registering
 * each observer as it goes.
 */
package com.torrerix.component.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrerix.component.R;

public class ComponentActivityClozeQuestionBindingImpl extends ComponentActivityClozeQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clozeBack, 6);
        sViewsWithIds.put(R.id.people, 7);
        sViewsWithIds.put(R.id.optionsContainer, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ComponentActivityClozeQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ComponentActivityClozeQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 5 local fields, one observed LiveData each, numbered as in the comment in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (com.torrerix.component.view.RoundTextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.torrerix.component.view.RoundTextView) bindings[5]
            , (com.google.android.flexbox.FlexboxLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The tags that located the bound views are cleared once the fields hold those views.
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
                // Sets only the invalidate-all bit. Every mask in executeBindings includes 0x40,
                // so all five branches run on the next pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only viewModel is accepted. Any other id returns false, and a value of another type
        // throws at the cast.
        boolean variableSet = true;
        if (unnamed.DataBindingVariableIds.viewModel == variableId) {
            setViewModel((com.torrerix.component.viewmodel.ClozaQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torrerix.component.viewmodel.ClozaQuestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every mask (0x61 through 0x70), so a new or null view model refreshes all
            // the views and moves every observer to it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(unnamed.DataBindingVariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fields 0-4: viewModel.questionSentence, resultTv, resultTvColor, tipTv, setNextVis
        if (fieldId == unnamed.DataBindingVariableIds._all) {
            synchronized(this) {
                    // Marks bit n for a whole-object change on field n. For example, tipTv is
                    // field 3 and sets 0x8, so only the 0x68 branch reruns. Other field ids return
                    // false.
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
            // The flags are copied and cleared under the lock, so changes made during this pass
            // set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torrerix.component.viewmodel.ClozaQuestionViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x61L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelQuestionSentence = viewModel != null ? viewModel.getQuestionSentence() : null;
            // A null LiveData, as with a null view model, drops this slot's observer and sets the
            // text to null.
            updateLiveDataRegistration(0, viewModelQuestionSentence);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sentenceTextView, viewModelQuestionSentence != null ? viewModelQuestionSentence.getValue() : null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelResultTv = viewModel != null ? viewModel.getResultTv() : null;
            updateLiveDataRegistration(1, viewModelResultTv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.result, viewModelResultTv != null ? viewModelResultTv.getValue() : null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> viewModelResultTvColor = viewModel != null ? viewModel.getResultTvColor() : null;
            updateLiveDataRegistration(2, viewModelResultTvColor);
            // A null colour unboxes to 0, a transparent colour int.
            this.result.setTextColor(androidx.databinding.ViewDataBinding.safeUnbox(viewModelResultTvColor != null ? viewModelResultTvColor.getValue() : null));
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelTipTv = viewModel != null ? viewModel.getTipTv() : null;
            updateLiveDataRegistration(3, viewModelTipTv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tip, viewModelTipTv != null ? viewModelTipTv.getValue() : null);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSetNextVis = viewModel != null ? viewModel.getSetNextVis() : null;
            updateLiveDataRegistration(4, viewModelSetNextVis);
            boolean viewModelSetNextVisGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSetNextVis != null ? viewModelSetNextVis.getValue() : null);
            // One value drives both buttons in opposite ways. False or null shows checkButton and
            // hides nextBtn, and true does the reverse. INVISIBLE keeps each button's space in the
            // layout.
            this.checkButton.setVisibility(viewModelSetNextVisGetValueBoolean ? View.INVISIBLE : View.VISIBLE);
            this.nextBtn.setVisibility(viewModelSetNextVisGetValueBoolean ? View.VISIBLE : View.INVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.questionSentence
        flag 1 (0x2L): viewModel.resultTv
        flag 2 (0x4L): viewModel.resultTvColor
        flag 3 (0x8L): viewModel.tipTv
        flag 4 (0x10L): viewModel.setNextVis
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
