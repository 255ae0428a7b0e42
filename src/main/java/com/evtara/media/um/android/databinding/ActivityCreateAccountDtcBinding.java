/*
 * Declares the binding type for the create-account screen: the typed view fields, the two bindable
 * variables, and the static entry points that inflate or bind the layout. The concrete subclass
 * supplies the setters, which store into the protected fields that the getters here return. Every
 * inflate and bind path ends in ViewDataBinding's inflateInternal or bind with this layout's
 * resource id. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.evtara.media.um.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.um.android.R;
import com.evtara.media.um.common.UmAccountFooterView;
import com.evtara.media.um.dtc.subscribe.UmCreateAccountViewModel;
import com.evtara.media.um.view.UmLoadingButton;
import com.google.android.material.textfield.TextInputEditText;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ActivityCreateAccountDtcBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountButton;

  @NonNull
  public final UmLoadingButton continueButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final UmAccountFooterView legalFooter;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView title;

  /**
   * Holds the binding of the included toolbar layout rather than a view; the subclass keeps it in
   * step with this binding.
   */
  @NonNull
  public final ViewUmToolbarBinding toolbar;

  /**
   * Set only through the subclass setter. The getter below returns whatever was last stored, which
   * is null until then.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected UmCreateAccountViewModel mViewModel;

  protected ActivityCreateAccountDtcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountButton, UmLoadingButton continueButton,
      TextInputEditText emailInput, TextView emailLabel, TextView errorLabel,
      ConstraintLayout header, UmAccountFooterView legalFooter, TextView signInButton,
      TextView subtitleLabel, TextView title, ViewUmToolbarBinding toolbar) {
    // The local field count tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountButton = accountButton;
    this.continueButton = continueButton;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.errorLabel = errorLabel;
    this.header = header;
    this.legalFooter = legalFooter;
    this.signInButton = signInButton;
    this.subtitleLabel = subtitleLabel;
    this.title = title;
    this.toolbar = toolbar;
  }

  
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Deprecated
  @NonNull
  public static ActivityCreateAccountDtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true, using the given component to supply binding
    // adapters.
    return ViewDataBinding.<ActivityCreateAccountDtcBinding>inflateInternal(inflater, R.layout.activity_create_account_dtc, root, attachToRoot, component);
  }@NonNull
  public static ActivityCreateAccountDtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
      @NonNull
  public static ActivityCreateAccountDtcBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload, so the result is detached: root is null and
    // attachToRoot is false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
      @Deprecated
  @NonNull
  public static ActivityCreateAccountDtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateAccountDtcBinding>inflateInternal(inflater, R.layout.activity_create_account_dtc, null, false, component);
  }
@Deprecated
  public static ActivityCreateAccountDtcBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_create_account_dtc, whose id is passed
    // so that the matching binding class is chosen.
    return (ActivityCreateAccountDtcBinding)bind(component, view, R.layout.activity_create_account_dtc);
  }
  public static ActivityCreateAccountDtcBinding bind(@NonNull View view) {
    // Uses the default component, as the non-deprecated inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  
  public abstract void setViewModel(@Nullable UmCreateAccountViewModel viewModel);

  @Nullable
  public UmCreateAccountViewModel getViewModel() {
    return mViewModel;
  }
}
