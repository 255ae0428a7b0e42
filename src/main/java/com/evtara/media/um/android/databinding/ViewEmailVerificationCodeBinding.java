/*
 * Gives typed access to the email-verification code screen. It exposes nine views from the layout:
 * header, title, subtitle, the verify-email label, input and error containers, the error label,
 * and the resend and verify loading buttons. It also holds two bindable variables, a lifecycle
 * owner wrapper and the code-step view model. Static factories inflate the layout or wrap an
 * existing view, and subclasses implement the setters that make changes reach the views.
 */
package com.evtara.media.um.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.um.android.R;
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationContentViewModel;
import com.evtara.media.um.view.UmLoadingButton;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewEmailVerificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorFields;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final LinearLayout inputTexts;

  @NonNull
  public final UmLoadingButton resendButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final UmLoadingButton verifyButton;

  @NonNull
  public final TextView verifyEmail;

  /**
   * Read by the subclass on every binding pass and passed to each view binder together with the
   * matching part of the view model.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Null until setViewModel is called; while it is null, the subclass passes null parts to every
   * binder.
   */
  @Bindable
  protected UmEmailVerificationContentViewModel.UmEmailVerificationCodeViewModel mViewModel;

  /**
   * Receives views already resolved from the mapped array by the subclass constructor; none are
   * checked for null here.
   */
  public ViewEmailVerificationCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout errorFields, TextView errorLabel, FrameLayout header,
      LinearLayout inputTexts, UmLoadingButton resendButton, TextView subtitle, TextView title,
      UmLoadingButton verifyButton, TextView verifyEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorFields = errorFields;
    this.errorLabel = errorLabel;
    this.header = header;
    this.inputTexts = inputTexts;
    this.resendButton = resendButton;
    this.subtitle = subtitle;
    this.title = title;
    this.verifyButton = verifyButton;
    this.verifyEmail = verifyEmail;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Abstract so the subclass can mark its dirty bit and request a rebind, which a plain field
   * write would not do.
   */
  public abstract void setViewModel(@Nullable UmEmailVerificationContentViewModel.UmEmailVerificationCodeViewModel viewModel);

  @Nullable
  public UmEmailVerificationContentViewModel.UmEmailVerificationCodeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true, the inflated root is added to
   * root.
   */
  @NonNull
  public static ViewEmailVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with a null parent, so the caller must attach the returned root.
   */
  @NonNull
  public static ViewEmailVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEmailVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewEmailVerificationCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_email_verification_code, null, false, component)
        ;
  }

  @Deprecated
  @NonNull
  public static ViewEmailVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast relies on the binding made for view_email_verification_code being an instance of
    // this type.
    return (ViewEmailVerificationCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_email_verification_code, root, attachToRoot, component)
        ;
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ViewEmailVerificationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEmailVerificationCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewEmailVerificationCodeBinding)bind(component, view, R.layout.view_email_verification_code);
  }
}
