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

/**
 * Binding of view_um_loading_button: its views, and the variables the subclass binds them to.
 */
@SuppressWarnings("unchecked")
public abstract class ViewUmLoadingButtonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView text;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected ViewUmLoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar progressBar,
      android.widget.TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.text = text;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ViewUmLoadingButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUmLoadingButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewUmLoadingButtonBinding>inflateInternal(inflater, R.layout.view_um_loading_button, root, attachToRoot, component);
  }

}
