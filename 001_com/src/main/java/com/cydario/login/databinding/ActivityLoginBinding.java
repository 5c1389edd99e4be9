/*
 * Declares the typed view fields and the two bindable variables, a SignView and a SignViewModel,
 * for the login screen's binding, and leaves the rebinding logic to a subclass. The subclass finds
 * and casts the views and hands them to the constructor, which stores them in final fields. The
 * getters return whichever objects the subclass setters last stored.
 */
package com.cydario.login.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cydario.commonlib.widget.ClearEditText;
import com.cydario.login.ui.view.SignView;
import com.cydario.login.ui.viewmodule.SignViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final ClearEditText accountEdit;

  @NonNull
  public final AppCompatEditText passwordEdit;

  @NonNull
  public final AppCompatTextView changeButton;

  @NonNull
  public final AppCompatCheckBox agreementCheck;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Stays null until setSignView runs. getSignView returns the field as it is and does not trigger
   * a rebind.
   */
  @Bindable
  public SignView mSignView;

  @Bindable
  public SignViewModel mViewModel;

  /**
   * The views arrive already found and cast by the subclass. _localFieldCount tells the base class
   * how many observed fields to track.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton loginButton, ClearEditText accountEdit, AppCompatEditText passwordEdit,
      AppCompatTextView changeButton, AppCompatCheckBox agreementCheck, TextView tvPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.accountEdit = accountEdit;
    this.passwordEdit = passwordEdit;
    this.changeButton = changeButton;
    this.agreementCheck = agreementCheck;
    this.tvPrivacy = tvPrivacy;
  }

  @Nullable
  public SignView getSignView() {
    return mSignView;
  }

  @Nullable
  public SignViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations have to store the value in mSignView or mViewModel and schedule a rebind,
   * because the getters read those fields directly.
   */
  public abstract void setSignView(@Nullable SignView signView);

  public abstract void setViewModel(@Nullable SignViewModel viewModel);
}
