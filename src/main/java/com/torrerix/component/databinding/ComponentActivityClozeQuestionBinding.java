/*
 * Declares the cloze question layout's view fields and its view-model variable;
 * ComponentActivityClozeQuestionBindingImpl fills the fields and does the binding. inflate builds
 * the binding from component_activity_cloze_question with no parent and the default binding
 * component.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.torrerix.component.R;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.component.viewmodel.ClozaQuestionViewModel;

public abstract class ComponentActivityClozeQuestionBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView checkButton;

  @NonNull
  public final ImageView clozeBack;

  @NonNull
  public final RoundTextView nextBtn;

  @NonNull
  public final FlexboxLayout optionsContainer;

  @NonNull
  public final ImageView people;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView sentenceTextView;

  @NonNull
  public final TextView tip;

  /**
   * getViewModel reads this field; only setViewModel in the concrete binding assigns it and
   * schedules a rebind.
   */
  @Bindable
  public ClozaQuestionViewModel mViewModel;

  public ComponentActivityClozeQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView checkButton, ImageView clozeBack, RoundTextView nextBtn, FlexboxLayout optionsContainer,
      ImageView people, TextView result, TextView sentenceTextView, TextView tip) {
    // _localFieldCount sets how many observed fields the base class tracks; the concrete binding
    // passes 5.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkButton = checkButton;
    this.clozeBack = clozeBack;
    this.nextBtn = nextBtn;
    this.optionsContainer = optionsContainer;
    this.people = people;
    this.result = result;
    this.sentenceTextView = sentenceTextView;
    this.tip = tip;
  }

  @Nullable
  public ClozaQuestionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract so the concrete binding can mark its dirty bit and request a rebind whenever the view
   * model is set.
   */
  public abstract void setViewModel(@Nullable ClozaQuestionViewModel viewModel);

  @NonNull
  public static ComponentActivityClozeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false for attaching means the returned root is not attached, so the
    // caller must attach getRoot() itself.
    return ViewDataBinding.<ComponentActivityClozeQuestionBinding>inflateInternal(inflater, R.layout.component_activity_cloze_question, null, false, DataBindingUtil.getDefaultComponent());
  }
}
