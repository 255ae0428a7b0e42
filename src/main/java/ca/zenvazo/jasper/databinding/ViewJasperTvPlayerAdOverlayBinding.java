/*
 * Gives typed access to the views of the TV player ad overlay layout and holds its two bindable
 * variables, a lifecycle owner wrapper and the ad overlay view model. Callers get an instance from
 * the static inflate or bind methods, which pass the layout resource to the data binding library.
 * The concrete subclass receives the looked-up views through the constructor and implements the
 * two abstract setters that store a variable and schedule the views to be refreshed. The getters
 * return whatever the most recent setter call stored.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.overlay.TvAdsProgressBarContainer;
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Subclasses must pass every view to the constructor and implement both setters; the fields below
 * are then fixed for the life of the binding.
 */
public abstract class ViewJasperTvPlayerAdOverlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView adSkipButton;

  @NonNull
  public final TextView tvAdOverlayAdCounter;

  @NonNull
  public final LinearLayout tvAdOverlayAdCounterContainer;

  @NonNull
  public final TextView tvAdOverlayAdCounterRemainingTime;

  @NonNull
  public final TextView tvAdOverlayLiveRegionAccessibilityHelper;

  @NonNull
  public final TvAdsProgressBarContainer tvAdOverlayProgressBar;

  @NonNull
  public final ConstraintLayout tvAdOverlayRootView;

  /**
   * Assigned only by the subclass setter, so it stays null until setLifecycleOwnerWrapper runs;
   * the getter hands it back unchanged.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Also null until setViewModel is called; the subclass reads it at binding time to get the child
   * view models it binds to the views.
   */
  @Bindable
  protected JasperPlayerAdOverlayViewModel mViewModel;

  /**
   * The subclass has already looked the views up in the inflated layout and passes them in, so
   * none is searched for here. _localFieldCount is passed to the base class, which uses it to size
   * its table of observed fields.
   */
  public ViewJasperTvPlayerAdOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView adSkipButton, TextView tvAdOverlayAdCounter,
      LinearLayout tvAdOverlayAdCounterContainer, TextView tvAdOverlayAdCounterRemainingTime,
      TextView tvAdOverlayLiveRegionAccessibilityHelper, TvAdsProgressBarContainer tvAdOverlayProgressBar,
      ConstraintLayout tvAdOverlayRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adSkipButton = adSkipButton;
    this.tvAdOverlayAdCounter = tvAdOverlayAdCounter;
    this.tvAdOverlayAdCounterContainer = tvAdOverlayAdCounterContainer;
    this.tvAdOverlayAdCounterRemainingTime = tvAdOverlayAdCounterRemainingTime;
    this.tvAdOverlayLiveRegionAccessibilityHelper = tvAdOverlayLiveRegionAccessibilityHelper;
    this.tvAdOverlayProgressBar = tvAdOverlayProgressBar;
    this.tvAdOverlayRootView = tvAdOverlayRootView;
  }

  /**
   * Abstract, not a plain assignment, because the subclass must also mark its dirty flag and
   * request a rebind so the views pick up the new value.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Like the wrapper setter, the subclass implementation stores the model and then schedules the
   * views to be refreshed from it.
   */
  public abstract void setViewModel(@Nullable JasperPlayerAdOverlayViewModel viewModel);

  @Nullable
  public JasperPlayerAdOverlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvPlayerAdOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component. With attachToRoot false, root only supplies
    // layout parameters and the caller must add getRoot() to the hierarchy.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvPlayerAdOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view has no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvPlayerAdOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding that the library has
    // registered for it.
    return ViewDataBinding.<ViewJasperTvPlayerAdOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_player_ad_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvPlayerAdOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the form above, with a null parent and no attachment.
    return ViewDataBinding.<ViewJasperTvPlayerAdOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_player_ad_overlay, null, false, component);
  }

  public static ViewJasperTvPlayerAdOverlayBinding bind(@NonNull View view) {
    // Expects a view that is the root of this layout, inflated without data binding or already
    // bound.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvPlayerAdOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout resource;
    // the lookup is by resource id.
    return (ViewJasperTvPlayerAdOverlayBinding)bind(component, view, R.layout.view_jasper_tv_player_ad_overlay);
  }
}
