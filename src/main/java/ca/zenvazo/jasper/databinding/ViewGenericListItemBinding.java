/*
 * Declares the binding for the generic list item layout, which exposes no child views and carries
 * two bindable values, a lifecycle owner wrapper and a view model. The inflate and bind overloads
 * supply DataBindingUtil's default component when none is passed and delegate to ViewDataBinding
 * for view_generic_list_item. The setters are abstract, so a subclass decides how each value is
 * stored. The getters return the protected fields directly.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModel;

public abstract class ViewGenericListItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and read back by getLifecycleOwnerWrapper; null until a value
   * is set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Written by the subclass setter and read back by getViewModel; null until a value is set.
   */
  @Bindable
  protected ViewModel mViewModel;

  /**
   * Takes no view arguments because the layout names no child views for this binding.
   */
  public ViewGenericListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewGenericListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGenericListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGenericListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_generic_list_item, attaches it to root only if attachToRoot is
    // true, and binds it.
    return ViewDataBinding.<ViewGenericListItemBinding>inflateInternal(inflater, R.layout.view_generic_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewGenericListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so container layout params are not applied.
    return ViewDataBinding.<ViewGenericListItemBinding>inflateInternal(inflater, R.layout.view_generic_list_item, null, false, component);
  }

  public static ViewGenericListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGenericListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding by layout id; the cast holds only for a view from
    // view_generic_list_item.
    return (ViewGenericListItemBinding)bind(component, view, R.layout.view_generic_list_item);
  }

  /**
   * A subclass must store the value in mLifecycleOwnerWrapper for the getter below to return it.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * A subclass must store the value in mViewModel for getViewModel to return it.
   */
  public abstract void setViewModel(@Nullable ViewModel viewModel);

  @Nullable
  public ViewModel getViewModel() {
    return mViewModel;
  }
}
