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
 * Binding of view_um_multi_label_button: its views, and the variables the subclass binds them to.
 */
@SuppressWarnings("unchecked")
public abstract class ViewUmMultiLabelButtonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView firstLabel;

  @NonNull
  public final android.widget.TextView secondLabel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.um.viewmodel.component.UmMultiLabelButtonViewModel mViewModel;

  protected ViewUmMultiLabelButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView firstLabel,
      android.widget.TextView secondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.um.viewmodel.component.UmMultiLabelButtonViewModel viewModel);

  @Nullable
  public com.evtara.media.um.viewmodel.component.UmMultiLabelButtonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewUmMultiLabelButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUmMultiLabelButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewUmMultiLabelButtonBinding>inflateInternal(inflater, R.layout.view_um_multi_label_button, root, attachToRoot, component);
  }

}
