/*
 * Holds the views and two bindable variables for the create-password screen layout. A subclass
 * constructor passes in one final reference for each view that has an id and for each included
 * layout's own binding. The subclass implements the abstract setters that store the lifecycle
 * owner wrapper and the create-password view model, and the getters read those values back. The
 * static inflate overloads build a new hierarchy from activity_create_password, and the bind
 * overloads attach to an existing one. The short overloads fill in DataBindingUtil's default
 * component and delegate to the long ones.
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
import com.evtara.media.um.common.UmAccountFooterView;
import com.evtara.media.um.dtc.subscribe.UmCreatePasswordViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Abstract: the concrete subclass supplies the variable setters and the logic that pushes values
 * into these views; the view references are fixed once construction ends.
 */
public abstract class ActivityCreatePasswordBinding extends ViewDataBinding {
  @NonNull
  public final ViewCreatePasswordBinding createPassword;

  @NonNull
  public final LinearLayout email;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final UmAccountFooterView legalFooter;

  @NonNull
  public final TextInputLayout phoneInput;

  @NonNull
  public final TextInputEditText phoneInputText;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView title;

  /**
   * Also an included layout's binding; this binding calls invalidateAll and executeBindings on it,
   * so no separate rebind is needed.
   */
  @NonNull
  public final ViewUmToolbarBinding toolbar;

  /**
   * Protected so the subclass setter can write it; the getter returns null until a setter has run.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected UmCreatePasswordViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed child objects; ViewDataBinding sizes its change
   * listeners from it.
   */
  public ActivityCreatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewCreatePasswordBinding createPassword, LinearLayout email, FrameLayout header,
      UmAccountFooterView legalFooter, TextInputLayout phoneInput,
      TextInputEditText phoneInputText, TextView phoneLabel, TextView title,
      ViewUmToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createPassword = createPassword;
    this.email = email;
    this.header = header;
    this.legalFooter = legalFooter;
    this.phoneInput = phoneInput;
    this.phoneInputText = phoneInputText;
    this.phoneLabel = phoneLabel;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable UmCreatePasswordViewModel viewModel);

  @Nullable
  public UmCreatePasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps custom binding adapters the same on every inflate path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivityCreatePasswordBinding>inflateInternal(inflater, R.layout.activity_create_password, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreatePasswordBinding>inflateInternal(inflater, R.layout.activity_create_password, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an activity_create_password hierarchy, or the lookup fails.
   */
  public static ActivityCreatePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id maps to this binding type.
    return (ActivityCreatePasswordBinding)bind(component, view, R.layout.activity_create_password);
  }
}
