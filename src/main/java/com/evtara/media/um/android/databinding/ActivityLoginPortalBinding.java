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
 * Binding of activity_login_portal: its views, and the variables the subclass binds them to.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityLoginPortalBinding extends ViewDataBinding {
  @NonNull
  public final com.evtara.media.um.view.UmMultiLabelButton bduLoginButton;

  @NonNull
  public final com.evtara.media.um.view.UmMultiLabelButton dtcLoginButton;

  @NonNull
  public final android.widget.Button subscribeButton;

  @NonNull
  public final android.widget.TextView subtitleLabel;

  @NonNull
  public final android.widget.TextView titleLabel;

  @NonNull
  public final com.evtara.media.um.android.databinding.ViewUmToolbarBinding toolbar;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.um.loginportal.UmLoginPortalViewModel mViewModel;

  protected ActivityLoginPortalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.evtara.media.um.view.UmMultiLabelButton bduLoginButton,
      com.evtara.media.um.view.UmMultiLabelButton dtcLoginButton,
      android.widget.Button subscribeButton,
      android.widget.TextView subtitleLabel,
      android.widget.TextView titleLabel,
      com.evtara.media.um.android.databinding.ViewUmToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bduLoginButton = bduLoginButton;
    this.dtcLoginButton = dtcLoginButton;
    this.subscribeButton = subscribeButton;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.um.loginportal.UmLoginPortalViewModel viewModel);

  @Nullable
  public com.evtara.media.um.loginportal.UmLoginPortalViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginPortalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginPortalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPortalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginPortalBinding>inflateInternal(inflater, R.layout.activity_login_portal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPortalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginPortalBinding>inflateInternal(inflater, R.layout.activity_login_portal, null, false, component);
  }

  public static ActivityLoginPortalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginPortalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginPortalBinding)bind(component, view, R.layout.activity_login_portal);
  }
}
