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
 * Binding of view_retryable_error: its views, and the variables the subclass binds them to.
 */
@SuppressWarnings("unchecked")
public abstract class ViewRetryableErrorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button cancelButton;

  @NonNull
  public final android.widget.TextView messageLabel;

  @NonNull
  public final android.widget.Button retryButton;

  @NonNull
  public final android.widget.TextView titleLabel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.um.viewmodel.common.UmRetryableErrorViewModel mViewModel;

  protected ViewRetryableErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button cancelButton,
      android.widget.TextView messageLabel,
      android.widget.Button retryButton,
      android.widget.TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.messageLabel = messageLabel;
    this.retryButton = retryButton;
    this.titleLabel = titleLabel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.um.viewmodel.common.UmRetryableErrorViewModel viewModel);

  @Nullable
  public com.evtara.media.um.viewmodel.common.UmRetryableErrorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewRetryableErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRetryableErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRetryableErrorBinding>inflateInternal(inflater, R.layout.view_retryable_error, root, attachToRoot, component);
  }

}
