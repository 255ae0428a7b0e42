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
 * Binding of activity_login_dtc_portal: its views, and the variables the subclass binds them to.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityLoginDtcPortalBinding extends ViewDataBinding {
  @NonNull
  public final com.evtara.media.um.view.UmMultiLabelButton bduLoginButton;

  @NonNull
  public final com.evtara.media.um.view.UmLoadingButton continueButton;

  @NonNull
  public final android.widget.TextView dividerLabel;

  @NonNull
  public final android.widget.EditText emailAddressInput;

  @NonNull
  public final android.widget.TextView emailAddressLabel;

  @NonNull
  public final android.widget.TextView errorLabel;

  @NonNull
  public final com.evtara.media.um.common.UmAccountFooterView legalFooter;

  @NonNull
  public final android.widget.TextView subtitleLabel;

  @NonNull
  public final android.widget.TextView titleLabel;

  @NonNull
  public final com.evtara.media.um.android.databinding.ViewUmToolbarBinding toolbar;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModel mViewModel;

  protected ActivityLoginDtcPortalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.evtara.media.um.view.UmMultiLabelButton bduLoginButton,
      com.evtara.media.um.view.UmLoadingButton continueButton,
      android.widget.TextView dividerLabel,
      android.widget.EditText emailAddressInput,
      android.widget.TextView emailAddressLabel,
      android.widget.TextView errorLabel,
      com.evtara.media.um.common.UmAccountFooterView legalFooter,
      android.widget.TextView subtitleLabel,
      android.widget.TextView titleLabel,
      com.evtara.media.um.android.databinding.ViewUmToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bduLoginButton = bduLoginButton;
    this.continueButton = continueButton;
    this.dividerLabel = dividerLabel;
    this.emailAddressInput = emailAddressInput;
    this.emailAddressLabel = emailAddressLabel;
    this.errorLabel = errorLabel;
    this.legalFooter = legalFooter;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModel viewModel);

  @Nullable
  public com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginDtcPortalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginDtcPortalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginDtcPortalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginDtcPortalBinding>inflateInternal(inflater, R.layout.activity_login_dtc_portal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginDtcPortalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginDtcPortalBinding>inflateInternal(inflater, R.layout.activity_login_dtc_portal, null, false, component);
  }

  public static ActivityLoginDtcPortalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginDtcPortalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginDtcPortalBinding)bind(component, view, R.layout.activity_login_dtc_portal);
  }
}
