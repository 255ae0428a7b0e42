/*
 * Declares the abstract binding for the view_create_password layout and exposes its six bound
 * views as public final fields: the create button, error text, password layout, password input,
 * password label and rules list. The inflate and bind factories all pass that layout id to the
 * library and cast the result to this type. The subclass constructor hands the mapped views to the
 * constructor here, which stores them before any binding runs. The subclass also implements the
 * setters for the lifecycle owner wrapper and the UmPasswordViewModel that feed those views.
 */
package com.evtara.media.um.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtara.media.um.android.R;
import com.evtara.media.um.view.UmLoadingButton;
import com.evtara.media.um.viewmodel.password.UmPasswordViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewCreatePasswordBinding extends ViewDataBinding {
  @NonNull
  public static ViewCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library default component, so callers that pass none get the same binding as
    // the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ViewCreatePasswordBinding>inflateInternal(inflater, R.layout.view_create_password, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCreatePasswordBinding>inflateInternal(inflater, R.layout.view_create_password, null, false, component);
  }

  public static ViewCreatePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCreatePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view_bdu_provider layout instance only if its layout id is
    // view_create_password, then casts to this class.
    return (ViewCreatePasswordBinding)bind(component, view, R.layout.view_create_password);
  }

  @NonNull
  public final UmLoadingButton createButton;

  @NonNull
  public final TextView error;

  /**
   * Holds the password text input container, which is captured by its id; its child input is held
   * separately in passwordInput.
   */
  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextView passwordLabel;

  /**
   * A RecyclerView that the subclass fills from the view model's rules list.
   */
  @NonNull
  public final RecyclerView rules;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected UmPasswordViewModel mViewModel;

  /**
   * The views arrive already cast by the subclass, so every final view field is set before the
   * subclass clears tags or requests a first rebind.
   */
  public ViewCreatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UmLoadingButton createButton, TextView error, TextInputLayout password,
      TextInputEditText passwordInput, TextView passwordLabel, RecyclerView rules) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createButton = createButton;
    this.error = error;
    this.password = password;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.rules = rules;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable UmPasswordViewModel viewModel);

  @Nullable
  public UmPasswordViewModel getViewModel() {
    return mViewModel;
  }
}
