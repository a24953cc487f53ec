package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.torrerix.component.R;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.component.viewmodel.StepByEnglishViewModel;

public abstract class ActivityStepByEnglishBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final RoundTextView next;

  @NonNull
  public final ImageView people;

  @NonNull
  public final TextView questionTip;

  @NonNull
  public final TextView result;

  @NonNull
  public final View sentenceView;

  @NonNull
  public final ImageView stepByBack;

  @NonNull
  public final ImageView stepByPoygon;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tip;

  @NonNull
  public final View view;

  @Bindable
  public View mView;

  @Bindable
  public StepByEnglishViewModel mEnglishViewModel;

  public ActivityStepByEnglishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flexboxLayout, RoundTextView next, ImageView people, TextView questionTip,
      TextView result, View sentenceView, ImageView stepByBack, ImageView stepByPoygon,
      ScrollView svContainer, TextView text, TextView tip, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexboxLayout = flexboxLayout;
    this.next = next;
    this.people = people;
    this.questionTip = questionTip;
    this.result = result;
    this.sentenceView = sentenceView;
    this.stepByBack = stepByBack;
    this.stepByPoygon = stepByPoygon;
    this.svContainer = svContainer;
    this.text = text;
    this.tip = tip;
    this.view = view;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setEnglishViewModel(@Nullable StepByEnglishViewModel englishViewModel);

  @Nullable
  public StepByEnglishViewModel getEnglishViewModel() {
    return mEnglishViewModel;
  }

  @NonNull
  public static ActivityStepByEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStepByEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepByEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_step_by_english, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStepByEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_step_by_english, null, false, component);
  }

  public static ActivityStepByEnglishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStepByEnglishBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStepByEnglishBinding)bind(component, view, R.layout.activity_step_by_english);
  }
}
