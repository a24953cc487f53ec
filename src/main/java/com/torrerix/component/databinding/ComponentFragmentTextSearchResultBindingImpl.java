/*
 * Watches two LiveData values of SearchViewModel, searchResultData in local slot 0 and failure in
 * local slot 1. A change to either value, a new view model or invalidateAll sets bits in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits and reruns only the
 * branch whose mask they hit, re-registering that branch's observer. The view variable is stored,
 * but no binding pass reads it.
 */
package com.torrerix.component.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrerix.component.R;

/** The text-search result page's binding: the answer into answerTv, the failure state into which panel shows. */
public class ComponentFragmentTextSearchResultBindingImpl extends ComponentFragmentTextSearchResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.linear, 6);
        sViewsWithIds.put(R.id.textSearchTv, 7);
        sViewsWithIds.put(R.id.tvSearch, 8);
        sViewsWithIds.put(R.id.successIcon, 9);
        sViewsWithIds.put(R.id.successSure, 10);
        sViewsWithIds.put(R.id.failureIv, 11);
        sViewsWithIds.put(R.id.failureTv, 12);
        sViewsWithIds.put(R.id.failureCancel, 13);
    }

    public ComponentFragmentTextSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ComponentFragmentTextSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields: slot 0 for searchResultData and slot 1 for failure, matching
        // the switch in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (com.torrerix.component.view.RoundTextView) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.torrerix.component.view.RoundTextView) bindings[8]
            );
        // this.root is the binding's field, not the root parameter that setRootTag receives below.
        // The bound views lose the tags that were used to find them.
        this.root.setTag(null);
        this.successContainer.setTag(null);
        this.answerTv.setTag(null);
        this.failureContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set. Both masks, 0x19 and 0x1a, include it, so the first pass fills
                // answerTv and picks a panel.
                mDirtyFlags = 0x10L;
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
        // Accepts only view and viewModel. Other ids return false, and a value of the wrong type
        // throws at the cast.
        boolean variableSet = true;
        if (unnamed.DataBindingVariableIds.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (unnamed.DataBindingVariableIds.viewModel == variableId) {
            setViewModel((com.torrerix.component.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // No dirty bit and no rebind: flag 2 is listed for view, but no mask tests 0x4.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.torrerix.component.viewmodel.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both masks, so a new or null view model reruns both branches and moves
            // both observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(unnamed.DataBindingVariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 maps to bit 0x1 and field 1 maps to 0x2; any other field returns false.
        // Both go through onChangeViewModel, which reacts only to the whole-object field id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(0x1L, fieldId);
            case 1 :
                return onChangeViewModel(0x2L, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(long flag, int fieldId) {
        if (fieldId == unnamed.DataBindingVariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made during the pass waits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torrerix.component.viewmodel.SearchViewModel viewModel = mViewModel;
        // Both values stay null unless their branch reads one, so a null view model leaves
        // answerTv with null text.
        java.lang.String answer = null;
        java.lang.Boolean failure = null;

        if ((dirtyFlags & 0x19L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelSearchResultData = null;
            if (viewModel != null) {
                // read viewModel.searchResultData
                viewModelSearchResultData = viewModel.getSearchResultData();
            }
            // Passing null drops any earlier observer in slot 0.
            updateLiveDataRegistration(0, viewModelSearchResultData);
            if (viewModelSearchResultData != null) {
                answer = viewModelSearchResultData.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.answerTv, answer);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFailure = null;
            if (viewModel != null) {
                // read viewModel.failure
                viewModelFailure = viewModel.getFailure();
            }
            updateLiveDataRegistration(1, viewModelFailure);
            if (viewModelFailure != null) {
                failure = viewModelFailure.getValue();
            }
            // A null or unset failure unboxes to false. The success panel then shows and the
            // failure panel is GONE, giving up its space; only a true value swaps the two.
            boolean failed = androidx.databinding.ViewDataBinding.safeUnbox(failure);
            this.failureContainer.setVisibility(failed ? View.VISIBLE : View.GONE);
            this.successContainer.setVisibility(failed ? View.GONE : View.VISIBLE);
        }
    }
    /**
     * All ones until the constructor's invalidateAll narrows the value to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchResultData
        flag 1 (0x2L): viewModel.failure
        flag 2 (0x4L): view
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
