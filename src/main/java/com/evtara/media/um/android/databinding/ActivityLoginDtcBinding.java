package com.evtara.media.um.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.um.android.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Binding of activity_login_dtc: its views, and the variables the subclass binds them to.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityLoginDtcBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView errorLabel;

  @NonNull
  public final android.widget.Button forgotPasswordButton;

  @NonNull
  public final com.evtara.media.um.common.UmAccountFooterView legalFooter;

  @NonNull
  public final com.evtara.media.um.view.UmLoadingButton loginButton;

  @NonNull
  public final android.widget.EditText passwordInput;

  @NonNull
  public final android.widget.TextView passwordLabel;

  @NonNull
  public final android.widget.ImageButton showPasswordButton;

  @NonNull
  public final android.widget.TextView subtitleLabel;

  @NonNull
  public final android.widget.TextView titleLabel;

  @NonNull
  public final com.evtara.media.um.android.databinding.ViewUmToolbarBinding toolbar;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.um.dtc.login.UmDTCLoginViewModel mViewModel;

  protected ActivityLoginDtcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView errorLabel,
      android.widget.Button forgotPasswordButton,
      com.evtara.media.um.common.UmAccountFooterView legalFooter,
      com.evtara.media.um.view.UmLoadingButton loginButton,
      android.widget.EditText passwordInput,
      android.widget.TextView passwordLabel,
      android.widget.ImageButton showPasswordButton,
      android.widget.TextView subtitleLabel,
      android.widget.TextView titleLabel,
      com.evtara.media.um.android.databinding.ViewUmToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLabel = errorLabel;
    this.forgotPasswordButton = forgotPasswordButton;
    this.legalFooter = legalFooter;
    this.loginButton = loginButton;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.showPasswordButton = showPasswordButton;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.um.dtc.login.UmDTCLoginViewModel viewModel);

  @Nullable
  public com.evtara.media.um.dtc.login.UmDTCLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginDtcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginDtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginDtcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginDtcBinding>inflateInternal(inflater, R.layout.activity_login_dtc, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginDtcBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginDtcBinding>inflateInternal(inflater, R.layout.activity_login_dtc, null, false, component);
  }

  public static ActivityLoginDtcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginDtcBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginDtcBinding)bind(component, view, R.layout.activity_login_dtc);
  }
}
