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
 * Binding of activity_bdu_providers: its views, and the variables the subclass binds them to.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityBduProvidersBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bduProviders;

  @NonNull
  public final android.widget.LinearLayout bduProvidersHeader;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bduProvidersShimmer;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final com.evtara.media.um.common.UmAccountFooterView legalFooter;

  @NonNull
  public final com.evtara.media.um.view.UmRetryableErrorView retryableError;

  @NonNull
  public final android.widget.ImageView searchIcon;

  @NonNull
  public final android.widget.EditText searchInput;

  @NonNull
  public final android.widget.TextView subtitleLabel;

  @NonNull
  public final android.widget.TextView titleLabel;

  @NonNull
  public final com.evtara.media.um.android.databinding.ViewUmToolbarBinding toolbar;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.um.bdu.BduLoginProvidersViewModel mViewModel;

  protected ActivityBduProvidersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView bduProviders,
      android.widget.LinearLayout bduProvidersHeader,
      androidx.recyclerview.widget.RecyclerView bduProvidersShimmer,
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout,
      com.evtara.media.um.common.UmAccountFooterView legalFooter,
      com.evtara.media.um.view.UmRetryableErrorView retryableError,
      android.widget.ImageView searchIcon,
      android.widget.EditText searchInput,
      android.widget.TextView subtitleLabel,
      android.widget.TextView titleLabel,
      com.evtara.media.um.android.databinding.ViewUmToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bduProviders = bduProviders;
    this.bduProvidersHeader = bduProvidersHeader;
    this.bduProvidersShimmer = bduProvidersShimmer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.legalFooter = legalFooter;
    this.retryableError = retryableError;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.um.bdu.BduLoginProvidersViewModel viewModel);

  @Nullable
  public com.evtara.media.um.bdu.BduLoginProvidersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBduProvidersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBduProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBduProvidersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBduProvidersBinding>inflateInternal(inflater, R.layout.activity_bdu_providers, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBduProvidersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBduProvidersBinding>inflateInternal(inflater, R.layout.activity_bdu_providers, null, false, component);
  }

  public static ActivityBduProvidersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBduProvidersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBduProvidersBinding)bind(component, view, R.layout.activity_bdu_providers);
  }
}
