/*
 * Declares the public face of the web-auth screen's binding: final references to the app bar,
 * progress bar, login web view and included toolbar binding, plus two bindable variables whose
 * setters a subclass supplies. Every static inflate and bind overload resolves to the
 * activity_web_auth layout, and the concrete binding comes back from the data binding library.
 */
package com.evtara.media.um.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.um.android.R;
import com.evtara.media.um.common.webview.CustomWebView;
import com.evtara.media.um.webauth.UmWebAuthViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ActivityWebAuthBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final CustomWebView loginWebview;

  @NonNull
  public final ViewUmToolbarBinding toolbar;

  /**
   * Protected so the implementing subclass's setter can write it; the getter below returns
   * whatever was last set, possibly null.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected UmWebAuthViewModel mViewModel;

  /**
   * Each view is assigned once here and the fields are final, so references read from them stay
   * the same for the binding's life.
   */
  public ActivityWebAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ProgressBar loading, CustomWebView loginWebview,
      ViewUmToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.loading = loading;
    this.loginWebview = loginWebview;
    this.toolbar = toolbar;
  }

  /**
   * Abstract: the subclass decides how a new wrapper is stored and applied, while
   * getLifecycleOwnerWrapper only reads the field.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable UmWebAuthViewModel viewModel);

  @Nullable
  public UmWebAuthViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWebAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; attachToRoot true adds
    // the inflated views to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebAuthBinding>inflateInternal(inflater, R.layout.activity_web_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated views are returned unattached.
    return ViewDataBinding.<ActivityWebAuthBinding>inflateInternal(inflater, R.layout.activity_web_auth, null, false, component);
  }

  public static ActivityWebAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view hierarchy already inflated from activity_web_auth instead of inflating a new
    // one.
    return (ActivityWebAuthBinding)bind(component, view, R.layout.activity_web_auth);
  }
}
