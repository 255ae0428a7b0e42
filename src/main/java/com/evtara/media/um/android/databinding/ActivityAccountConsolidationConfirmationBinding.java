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
 * Binding of activity_account_consolidation_confirmation: its views, and the variables the subclass binds them to.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityAccountConsolidationConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button closeButton;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final com.evtara.media.um.android.databinding.ViewUmToolbarBinding toolbar;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationViewModel mViewModel;

  protected ActivityAccountConsolidationConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button closeButton,
      android.widget.TextView description,
      android.widget.TextView title,
      com.evtara.media.um.android.databinding.ViewUmToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.description = description;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationViewModel viewModel);

  @Nullable
  public com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAccountConsolidationConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountConsolidationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountConsolidationConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountConsolidationConfirmationBinding>inflateInternal(inflater, R.layout.activity_account_consolidation_confirmation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAccountConsolidationConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountConsolidationConfirmationBinding>inflateInternal(inflater, R.layout.activity_account_consolidation_confirmation, null, false, component);
  }

  public static ActivityAccountConsolidationConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountConsolidationConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountConsolidationConfirmationBinding)bind(component, view, R.layout.activity_account_consolidation_confirmation);
  }
}
