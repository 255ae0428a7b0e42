/*
 * Declares the abstract binding for the view_bdu_provider layout: static inflate and bind
 * factories create or attach an instance, and a subclass supplies the setters for the lifecycle
 * owner wrapper and the ProviderListItemViewModel. Every inflate overload ends in inflateInternal
 * with that layout id, and both bind overloads cast the shared library result, so callers get this
 * type back. The two bindable fields are protected so the subclass setters can write them, while
 * the getters here only read them back.
 */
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
import com.evtara.media.um.bdu.components.ProviderListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewBduProviderBinding extends ViewDataBinding {
  @NonNull
  public static ViewBduProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library default component, so this overload and the deprecated one below
    // produce the same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBduProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with a null root it is inflated
    // without parent layout parameters.
    return ViewDataBinding.<ViewBduProviderBinding>inflateInternal(inflater, R.layout.view_bdu_provider, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBduProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBduProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view that the caller must add to a
    // parent itself.
    return ViewDataBinding.<ViewBduProviderBinding>inflateInternal(inflater, R.layout.view_bdu_provider, null, false, component);
  }

  public static ViewBduProviderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBduProviderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated from view_bdu_provider and casts the library's general
    // result to this class.
    return (ViewBduProviderBinding)bind(component, view, R.layout.view_bdu_provider);
  }

  /**
   * Written only through setLifecycleOwnerWrapper, which the subclass implements; the getter below
   * returns it unchanged.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ProviderListItemViewModel mViewModel;

  /**
   * The local field count passed up tells the base class how many observable fields it must track
   * for this layout.
   */
  public ViewBduProviderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable ProviderListItemViewModel viewModel);

  @Nullable
  public ProviderListItemViewModel getViewModel() {
    return mViewModel;
  }
}
