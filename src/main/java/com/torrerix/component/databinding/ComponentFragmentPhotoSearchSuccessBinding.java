package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ComponentFragmentPhotoSearchSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerTv;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView questionIv;

  @NonNull
  public final ConstraintLayout resultContainer;

  @NonNull
  public final ImageView searchSuccessIv;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final RoundTextView sure;

  @NonNull
  public final ConstraintLayout toolbar;

  @Bindable
  public View mView;

  @Bindable
  public SearchViewModel mViewModel;

  public ComponentFragmentPhotoSearchSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView answerTv, ImageView back, ImageView questionIv,
      ConstraintLayout resultContainer, ImageView searchSuccessIv, ImageView successIcon,
      RoundTextView sure, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerTv = answerTv;
    this.back = back;
    this.questionIv = questionIv;
    this.resultContainer = resultContainer;
    this.searchSuccessIv = searchSuccessIv;
    this.successIcon = successIcon;
    this.sure = sure;
    this.toolbar = toolbar;
  }

  public static ComponentFragmentPhotoSearchSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentFragmentPhotoSearchSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ComponentFragmentPhotoSearchSuccessBinding)bind(component, view, R.layout.component_fragment_photo_search_success);
  }

  @NonNull
  public static ComponentFragmentPhotoSearchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentFragmentPhotoSearchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ComponentFragmentPhotoSearchSuccessBinding)inflateInternal(inflater, R.layout.component_fragment_photo_search_success, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentFragmentPhotoSearchSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentFragmentPhotoSearchSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ComponentFragmentPhotoSearchSuccessBinding)inflateInternal(inflater, R.layout.component_fragment_photo_search_success, null, false, component);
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
