/*
 * Declares the data-bound view holder for the info overlay layout. It holds a root and a panel
 * ConstraintLayout, a panel background, a close button, and text views for the overlay title,
 * content title, description, duration, first air date and two code labels. The two bindable
 * variables, a LifecycleOwnerWrapper and a JasperInfoOverlayViewModel, sit in protected fields
 * that a subclass fills through the abstract setters. Every inflate and bind path goes through
 * ViewDataBinding with the view_jasper_info_overlay layout id, falling back to DataBindingUtil's
 * default component when none is given.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperInfoOverlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView agvotCode;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView contentDescription;

  @NonNull
  public final TextView contentDuration;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView firstAirDate;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View infoOverlayPanelBackground;

  @NonNull
  public final ConstraintLayout infoOverlayPanelView;

  /**
   * A separate field from the _root handed to the superclass; the constructor stores whatever view
   * it is given.
   */
  @NonNull
  public final ConstraintLayout infoOverlayRootView;

  @NonNull
  public final TextView infoOverlayTitle;

  @NonNull
  public final TextView qfrCode;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperInfoOverlayViewModel mViewModel;

  /**
   * The superclass first records the binding component, the root and the observable field count.
   * The constructor then stores the eleven views as given, with no null checks.
   */
  public ViewJasperInfoOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agvotCode, ImageButton closeButton, TextView contentDescription,
      TextView contentDuration, TextView contentTitle, TextView firstAirDate,
      View infoOverlayPanelBackground, ConstraintLayout infoOverlayPanelView,
      ConstraintLayout infoOverlayRootView, TextView infoOverlayTitle, TextView qfrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agvotCode = agvotCode;
    this.closeButton = closeButton;
    this.contentDescription = contentDescription;
    this.contentDuration = contentDuration;
    this.contentTitle = contentTitle;
    this.firstAirDate = firstAirDate;
    this.infoOverlayPanelBackground = infoOverlayPanelBackground;
    this.infoOverlayPanelView = infoOverlayPanelView;
    this.infoOverlayRootView = infoOverlayRootView;
    this.infoOverlayTitle = infoOverlayTitle;
    this.qfrCode = qfrCode;
  }

  /**
   * Abstract so that the subclass can pair storing the owner with its own change tracking and
   * rebind request.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperInfoOverlayViewModel viewModel);

  @Nullable
  public JasperInfoOverlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperInfoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and attachToRoot is handed straight to inflateInternal rather
    // than the view being attached by hand.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperInfoOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperInfoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperInfoOverlayBinding>inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_jasper_info_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperInfoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperInfoOverlayBinding>inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_jasper_info_overlay, null, false, component);
  }

  /**
   * Binds an already inflated view; the cast in the two-argument form assumes the view came from
   * the info overlay layout.
   */
  public static ViewJasperInfoOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperInfoOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewJasperInfoOverlayBinding)bind(component, view, ca.zenvazo.jasper.R.layout.view_jasper_info_overlay);
  }
}
