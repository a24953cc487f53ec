package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrerix.component.R;
import com.torrerix.component.view.RoundEditTextOld;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.component.viewmodel.TranslateViewModel;

public abstract class ComponentActivityTranslateBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView checkButton;

  @NonNull
  public final RoundTextView nextBtn;

  @NonNull
  public final ImageView people;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView sentenceTextView;

  @NonNull
  public final View sentenceView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final RoundEditTextOld translate;

  @NonNull
  public final ImageView translateBack;

  @NonNull
  public final ImageView translatePoygon;

  @NonNull
  public final View view;

  @Bindable
  public View mView;

  @Bindable
  public TranslateViewModel mViewModel;

  public ComponentActivityTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView checkButton, RoundTextView nextBtn, ImageView people, TextView result,
      TextView sentenceTextView, View sentenceView, TextView tip, RoundEditTextOld translate,
      ImageView translateBack, ImageView translatePoygon, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkButton = checkButton;
    this.nextBtn = nextBtn;
    this.people = people;
    this.result = result;
    this.sentenceTextView = sentenceTextView;
    this.sentenceView = sentenceView;
    this.tip = tip;
    this.translate = translate;
    this.translateBack = translateBack;
    this.translatePoygon = translatePoygon;
    this.view = view;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public TranslateViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TranslateViewModel viewModel);

  @NonNull
  public static ComponentActivityTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentActivityTranslateBinding>inflateInternal(inflater, R.layout.component_activity_translate, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ComponentActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentActivityTranslateBinding>inflateInternal(inflater, R.layout.component_activity_translate, root, attachToRoot, component);
  }

  public static ComponentActivityTranslateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentActivityTranslateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ComponentActivityTranslateBinding)bind(component, view, R.layout.component_activity_translate);
  }
}
