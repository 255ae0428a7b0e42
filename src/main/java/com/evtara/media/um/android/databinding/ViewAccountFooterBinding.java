/*
 * Declares the public face of the account footer's binding: final references to nine footer views,
 * including a barrier and a plain divider view. It also holds two bindable variables, a
 * LifecycleOwnerWrapper and a UmLegalFooterViewModel, whose setters the concrete subclass
 * supplies. Every static inflate and bind overload resolves to the view_account_footer layout.
 */
package com.evtara.media.um.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.um.android.R;
import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewAccountFooterBinding extends ViewDataBinding {
  /**
   * dividerLabel is filled from an id lookup in the implementation; the other views come from
   * binding tags.
   */
  @NonNull
  public final TextView dividerLabel;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView rightLabel;

  /**
   * A ConstraintLayout helper held here only as a reference; it draws nothing itself.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final View topDivider;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Read by the implementation on each rebind; the getter returns it as last set, which may be
   * null.
   */
  @Bindable
  protected UmLegalFooterViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed local fields; the footer implementation passes 0.
   */
  public ViewAccountFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dividerLabel, LinearLayout labelLayout, TextView leftButton, TextView leftLabel,
      ImageView logoImage, TextView rightButton, TextView rightLabel, Barrier topBarrier,
      View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerLabel = dividerLabel;
    this.labelLayout = labelLayout;
    this.leftButton = leftButton;
    this.leftLabel = leftLabel;
    this.logoImage = logoImage;
    this.rightButton = rightButton;
    this.rightLabel = rightLabel;
    this.topBarrier = topBarrier;
    this.topDivider = topDivider;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Abstract so the implementation can set a dirty bit and request a rebind along with storing the
   * model.
   */
  public abstract void setViewModel(@Nullable UmLegalFooterViewModel viewModel);

  @Nullable
  public UmLegalFooterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewAccountFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the footer under root, attaching it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAccountFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAccountFooterBinding>inflateInternal(inflater, R.layout.view_account_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAccountFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAccountFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated footer is returned unattached.
    return ViewDataBinding.<ViewAccountFooterBinding>inflateInternal(inflater, R.layout.view_account_footer, null, false, component);
  }

  public static ViewAccountFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAccountFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps views already inflated from view_account_footer instead of inflating new ones.
    return (ViewAccountFooterBinding)bind(component, view, R.layout.view_account_footer);
  }
}
