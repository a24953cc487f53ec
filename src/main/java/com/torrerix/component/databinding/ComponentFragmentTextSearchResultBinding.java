package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrerix.component.R;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.component.viewmodel.SearchViewModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class ComponentFragmentTextSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerTv;

  @NonNull
  public final ImageView back;

  @NonNull
  public final QMUIRoundButton failureCancel;

  @NonNull
  public final ConstraintLayout failureContainer;

  @NonNull
  public final ImageView failureIv;

  @NonNull
  public final TextView failureTv;

  @NonNull
  public final QMUIRoundLinearLayout linear;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout successContainer;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final RoundTextView successSure;

  @NonNull
  public final EditText textSearchTv;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final RoundTextView tvSearch;

  @Bindable
  public View mView;

  @Bindable
  public SearchViewModel mViewModel;

  public ComponentFragmentTextSearchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView answerTv, ImageView back, QMUIRoundButton failureCancel,
      ConstraintLayout failureContainer, ImageView failureIv, TextView failureTv,
      QMUIRoundLinearLayout linear, ConstraintLayout root, ConstraintLayout successContainer,
      ImageView successIcon, RoundTextView successSure, EditText textSearchTv,
      ConstraintLayout toolbar, RoundTextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerTv = answerTv;
    this.back = back;
    this.failureCancel = failureCancel;
    this.failureContainer = failureContainer;
    this.failureIv = failureIv;
    this.failureTv = failureTv;
    this.linear = linear;
    this.root = root;
    this.successContainer = successContainer;
    this.successIcon = successIcon;
    this.successSure = successSure;
    this.textSearchTv = textSearchTv;
    this.toolbar = toolbar;
    this.tvSearch = tvSearch;
  }

  public static ComponentFragmentTextSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentFragmentTextSearchResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ComponentFragmentTextSearchResultBinding)bind(component, view, R.layout.component_fragment_text_search_result);
  }

  @NonNull
  public static ComponentFragmentTextSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentFragmentTextSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ComponentFragmentTextSearchResultBinding)inflateInternal(inflater, R.layout.component_fragment_text_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentFragmentTextSearchResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentFragmentTextSearchResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ComponentFragmentTextSearchResultBinding)inflateInternal(inflater, R.layout.component_fragment_text_search_result, null, false, component);
  }

  @Nullable
  public View getView() {
    return mView;
  }

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);
}
