/*
 * Gives typed access to the password-rule row layout. It exposes the row's check image and rule
 * label, and holds two bindable variables: a lifecycle owner wrapper and the rule view model.
 * Static factories either inflate the layout or wrap a view already inflated from it. Subclasses
 * implement the two setters, and the getters only return what the last setter stored.
 */
package com.evtara.media.um.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.um.android.R;
import com.evtara.media.um.viewmodel.password.UmPasswordRuleViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewCreatePasswordRuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView ruleLabel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected UmPasswordRuleViewModel mViewModel;

  /**
   * Stores the two child views resolved by the subclass. _localFieldCount goes straight to the
   * base class, which sizes its observer slots for observable fields from it.
   */
  public ViewCreatePasswordRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView check, TextView ruleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.ruleLabel = ruleLabel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  /**
   * Returns null until setLifecycleOwnerWrapper has stored a value.
   */
  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable UmPasswordRuleViewModel viewModel);

  @Nullable
  public UmPasswordRuleViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Resolves the default binding component and hands off to the four-argument overload, so
   * inflation with and without a component follows one path.
   */
  @NonNull
  public static ViewCreatePasswordRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * view to a hierarchy itself.
   */
  @NonNull
  public static ViewCreatePasswordRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCreatePasswordRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast relies on the binding created for this layout id being an instance of this type.
    return (ViewCreatePasswordRuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_create_password_rule, null, false, component)
        ;
  }

  @Deprecated
  @NonNull
  public static ViewCreatePasswordRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ViewCreatePasswordRuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_create_password_rule, root, attachToRoot, component)
        ;
  }

  /**
   * Wraps a view already inflated from this layout, using the default binding component.
   */
  public static ViewCreatePasswordRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCreatePasswordRuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewCreatePasswordRuleBinding)bind(component, view, R.layout.view_create_password_rule);
  }
}
