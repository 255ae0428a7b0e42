/*
 * Declares typed references to the TV player overlay layout's views, plus static entry points that
 * inflate R.layout.view_jasper_player_tv_overlay or attach to a view already inflated from it.
 * Unlike the info overlay binding, it declares no bindable variables and no abstract setters, so
 * it only gives access to views: the constructor stores what it receives and nothing is rebound
 * from a model. The overloads without a component fill in DataBindingUtil's default component and
 * delegate to the deprecated ones.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.JasperTvOverlayContainer;
import ca.zenvazo.jasper.common.ui.overlay.TvBottomControlsOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvContentSwitcherOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvInfoHeader;
import ca.zenvazo.jasper.common.ui.overlay.TvSeekBarContainer;
import ca.zenvazo.jasper.common.ui.overlay.TvTopControlsOverlay;

public abstract class ViewJasperPlayerTvOverlayBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, and is set exactly once from the matching constructor
   * argument.
   */
  @NonNull
  public final TvBottomControlsOverlay bottomControlsOverlay;

  @NonNull
  public final ConstraintLayout bottomSectionContainer;

  @NonNull
  public final ConstraintLayout controlButtonsContainer;

  @NonNull
  public final AppCompatButton goToLiveButton;

  @NonNull
  public final TvInfoHeader infoHeader;

  @NonNull
  public final JasperTvOverlayContainer overlayContainer;

  @NonNull
  public final TvSeekBarContainer seekBar;

  /**
   * A ConstraintLayout helper. It is held here so code can reach it, like the other views.
   */
  @NonNull
  public final Barrier seekbarBarrier;

  @NonNull
  public final TvTopControlsOverlay topControlsOverlay;

  @NonNull
  public final TvContentSwitcherOverlay tvContentSwitcherOverlay;

  /**
   * The subclass must pass the views in exactly this parameter order. _localFieldCount goes to the
   * base class unchanged.
   */
  public ViewJasperPlayerTvOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TvBottomControlsOverlay bottomControlsOverlay,
      ConstraintLayout bottomSectionContainer, ConstraintLayout controlButtonsContainer,
      AppCompatButton goToLiveButton, TvInfoHeader infoHeader,
      JasperTvOverlayContainer overlayContainer, TvSeekBarContainer seekBar,
      Barrier seekbarBarrier, TvTopControlsOverlay topControlsOverlay,
      TvContentSwitcherOverlay tvContentSwitcherOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomControlsOverlay = bottomControlsOverlay;
    this.bottomSectionContainer = bottomSectionContainer;
    this.controlButtonsContainer = controlButtonsContainer;
    this.goToLiveButton = goToLiveButton;
    this.infoHeader = infoHeader;
    this.overlayContainer = overlayContainer;
    this.seekBar = seekBar;
    this.seekbarBarrier = seekbarBarrier;
    this.topControlsOverlay = topControlsOverlay;
    this.tvContentSwitcherOverlay = tvContentSwitcherOverlay;
  }

  @NonNull
  public static ViewJasperPlayerTvOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperPlayerTvOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument overload below, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerTvOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only if attachToRoot is true, and returns the
    // binding linked to that layout.
    return ViewDataBinding.<ViewJasperPlayerTvOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_player_tv_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerTvOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag return a detached view with no parent layout parameters.
    return ViewDataBinding.<ViewJasperPlayerTvOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_player_tv_overlay, null, false, component);
  }

  public static ViewJasperPlayerTvOverlayBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperPlayerTvOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for this layout resource and casts it to this type.
    return (ViewJasperPlayerTvOverlayBinding)bind(component, view, R.layout.view_jasper_player_tv_overlay);
  }
}
