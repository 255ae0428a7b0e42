/*
 * Holds the views and two bindable variables for the reset-password screen layout. A subclass
 * constructor passes in one final reference for each view that has an id, plus the included
 * toolbar's own binding. The subclass implements the abstract setters that store the lifecycle
 * owner wrapper and the reset-password view model, and the getters read those values back. The
 * static inflate overloads build a new hierarchy from activity_dtc_reset_password, and the bind
 * overloads attach to an existing one. The short overloads delegate to the long ones with
 * DataBindingUtil's default component.
 */
package com.evtara.media.um.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.um.android.R;
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordViewModel;
import com.evtara.media.um.view.UmLoadingButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Abstract: the concrete subclass implements the variable setters and the binding pass; the fields
 * here are fixed once construction ends.
 */
public abstract class ActivityDtcResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * A ConstraintLayout helper, not a drawn view; other views in the layout can be placed against
   * it.
   */
  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final TextInputLayout dtcResetPasswordEmail;

  @NonNull
  public final TextView dtcResetPasswordMessage;

  @NonNull
  public final UmLoadingButton dtcResetPasswordPrimaryButton;

  @NonNull
  public final TextView dtcResetPasswordSecondaryButton;

  @NonNull
  public final TextView dtcResetPasswordTitle;

  @NonNull
  public final TextView errorLabel;

  /**
   * Included layout exposed as its own binding, so its variables and views are reached through it,
   * not as a plain view.
   */
  @NonNull
  public final ViewUmToolbarBinding toolbar;

  /**
   * Protected so the subclass setter can write it; the getter returns null until a setter has run.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Read back by getViewModel; stays null until the subclass setter stores a value.
   */
  @Bindable
  protected UmDTCResetPasswordViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its change listeners from
   * it.
   */
  public ActivityDtcResetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, Barrier buttonBarrier,
      TextInputLayout dtcResetPasswordEmail, TextView dtcResetPasswordMessage,
      UmLoadingButton dtcResetPasswordPrimaryButton, TextView dtcResetPasswordSecondaryButton,
      TextView dtcResetPasswordTitle, TextView errorLabel, ViewUmToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.buttonBarrier = buttonBarrier;
    this.dtcResetPasswordEmail = dtcResetPasswordEmail;
    this.dtcResetPasswordMessage = dtcResetPasswordMessage;
    this.dtcResetPasswordPrimaryButton = dtcResetPasswordPrimaryButton;
    this.dtcResetPasswordSecondaryButton = dtcResetPasswordSecondaryButton;
    this.dtcResetPasswordTitle = dtcResetPasswordTitle;
    this.errorLabel = errorLabel;
    this.toolbar = toolbar;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable UmDTCResetPasswordViewModel viewModel);

  @Nullable
  public UmDTCResetPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDtcResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so custom binding adapters stay the same on every inflate path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDtcResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDtcResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityDtcResetPasswordBinding>inflateInternal(inflater, R.layout.activity_dtc_reset_password, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDtcResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root as well as being returned.
    return ViewDataBinding.<ActivityDtcResetPasswordBinding>inflateInternal(inflater, R.layout.activity_dtc_reset_password, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an activity_dtc_reset_password hierarchy.
   */
  public static ActivityDtcResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDtcResetPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the layout id maps to this binding type.
    return (ActivityDtcResetPasswordBinding)bind(component, view, R.layout.activity_dtc_reset_password);
  }
}
