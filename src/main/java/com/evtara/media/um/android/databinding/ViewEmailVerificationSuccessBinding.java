/*
 * Gives typed access to the email-verification success layout. It exposes a single button and
 * holds two bindable variables, a lifecycle owner wrapper and the success-step view model. Static
 * factories inflate the layout with or without a parent, or wrap a view already inflated from it.
 * Each factory uses the default binding component when none is given, and subclasses implement the
 * two setters.
 */
package com.evtara.media.um.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.um.android.R;
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationContentViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewEmailVerificationSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button dtcEmailVerificationSuccessButton;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected UmEmailVerificationContentViewModel.UmEmailVerificationSuccessViewModel mViewModel;

  /**
   * Stores the button resolved by the subclass; _localFieldCount sizes the base class's observer
   * slots for observable fields.
   */
  public ViewEmailVerificationSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button dtcEmailVerificationSuccessButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dtcEmailVerificationSuccessButton = dtcEmailVerificationSuccessButton;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  /**
   * Returns the last stored wrapper, or null before any setter call.
   */
  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Abstract so the subclass can record the change and schedule a rebind; writing mViewModel
   * directly would do neither.
   */
  public abstract void setViewModel(@Nullable UmEmailVerificationContentViewModel.UmEmailVerificationSuccessViewModel viewModel);

  @Nullable
  public UmEmailVerificationContentViewModel.UmEmailVerificationSuccessViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewEmailVerificationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller attaches the returned root
   * itself.
   */
  @NonNull
  public static ViewEmailVerificationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEmailVerificationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewEmailVerificationSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_email_verification_success, null, false, component)
        ;
  }

  @Deprecated
  @NonNull
  public static ViewEmailVerificationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast relies on the binding created for view_email_verification_success being an instance
    // of this type.
    return (ViewEmailVerificationSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_email_verification_success, root, attachToRoot, component)
        ;
  }

  /**
   * Wraps an existing view from this layout with the default component.
   */
  public static ViewEmailVerificationSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking an explicit component; the single-argument bind passes the default one here.
   */
  @Deprecated
  public static ViewEmailVerificationSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewEmailVerificationSuccessBinding)bind(component, view, R.layout.view_email_verification_success);
  }
}
