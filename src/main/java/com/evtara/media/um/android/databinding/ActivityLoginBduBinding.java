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
 * Binding of activity_login_bdu: its views, and the variables the subclass binds them to.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityLoginBduBinding extends ViewDataBinding {
  @NonNull
  public final com.evtara.media.um.common.webview.CustomWebView loginBduWebview;

  @NonNull
  public final android.widget.TextView myAccountLabel;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final com.evtara.media.um.android.databinding.ViewUmToolbarBinding toolbar;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.um.bdu.BduLoginViewModel mViewModel;

  protected ActivityLoginBduBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.evtara.media.um.common.webview.CustomWebView loginBduWebview,
      android.widget.TextView myAccountLabel,
      android.widget.ProgressBar progressBar,
      com.evtara.media.um.android.databinding.ViewUmToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBduWebview = loginBduWebview;
    this.myAccountLabel = myAccountLabel;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.um.bdu.BduLoginViewModel viewModel);

  @Nullable
  public com.evtara.media.um.bdu.BduLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBduBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBduBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBduBinding>inflateInternal(inflater, R.layout.activity_login_bdu, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBduBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBduBinding>inflateInternal(inflater, R.layout.activity_login_bdu, null, false, component);
  }

  public static ActivityLoginBduBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBduBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBduBinding)bind(component, view, R.layout.activity_login_bdu);
  }
}
