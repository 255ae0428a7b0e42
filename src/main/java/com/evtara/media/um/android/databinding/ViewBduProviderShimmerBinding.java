/*
 * Declares the abstract binding for the view_bdu_provider_shimmer layout, with the same family of
 * inflate and bind factories as the provider row binding. Here the view model type is the general
 * ListItemViewModel. Every inflate overload ends in inflateInternal with the shimmer layout id,
 * and both bind overloads cast the library result to this type. A subclass supplies the setters
 * for the lifecycle owner wrapper and the view model, and the getters here return whatever those
 * setters last stored.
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
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListItemViewModel;

public abstract class ViewBduProviderShimmerBinding extends ViewDataBinding {
  @NonNull
  public static ViewBduProviderShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library default component; the deprecated overload below accepts any component
    // object instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBduProviderShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is inflated against root for layout parameters but not
    // added to it.
    return ViewDataBinding.<ViewBduProviderShimmerBinding>inflateInternal(inflater, R.layout.view_bdu_provider_shimmer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBduProviderShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBduProviderShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false give a detached view without parent layout parameters.
    return ViewDataBinding.<ViewBduProviderShimmerBinding>inflateInternal(inflater, R.layout.view_bdu_provider_shimmer, null, false, component);
  }

  public static ViewBduProviderShimmerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBduProviderShimmerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from view_bdu_provider_shimmer; the library result is cast to
    // this class.
    return (ViewBduProviderShimmerBinding)bind(component, view, R.layout.view_bdu_provider_shimmer);
  }

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Typed as ListItemViewModel, so any list item model can be assigned here, not only the provider
   * row model.
   */
  @Bindable
  protected ListItemViewModel mViewModel;

  /**
   * The subclass passes zero as the local field count, so no observable fields are tracked for
   * this layout.
   */
  public ViewBduProviderShimmerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable ListItemViewModel viewModel);

  @Nullable
  public ListItemViewModel getViewModel() {
    return mViewModel;
  }
}
