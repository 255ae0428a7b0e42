/*
 * Holds typed references to the views of the TV player layout so callers can reach each overlay
 * without repeated id lookups. inflate adds the layout's views directly into a given parent and
 * hands that parent to bind, so the parent becomes the binding's root. bind looks up each required
 * id in a fixed order and stops at the first one it cannot find. It wraps the two included
 * sub-layouts in their own bindings and then builds the instance through the constructor. When a
 * view is missing, it reports the resource name of that id and returns null instead of a binding.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.overlay.TvAdOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvBlackoutOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvCaptionsStylerOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvDebugOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvEndScreenOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvErrorOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvInfoOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvLoadingOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvPanelView;
import ca.zenvazo.jasper.common.ui.overlay.TvPerformanceOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvPreviewOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvSkipBreaksOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvUpNextOverlay;
import ca.zenvazo.jasper.common.ui.overlay.minimizedplayer.TvMinimizedOverlayHolder;
import ca.zenvazo.jasper.common.ui.overlay.minimizedplayer.TvMinimizedPlayerOverlay;

import unnamed.BindingErrorReporter;

/**
 * Every field is final and set once by the constructor, which bind calls only after all
 * twenty-five child lookups have succeeded.
 */
public final class ViewJasperPlayerTvBinding implements ViewBinding {
  /**
   * This is the view that bind received; when the binding comes from inflate, it is the caller's
   * parent rather than a view created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout accessibilityOverlayVisibilityToggle;

  @NonNull
  public final FrameLayout adsOverlayBottomGradientBackground;

  @NonNull
  public final ProgressBar bufferingSpinner;

  @NonNull
  public final FrameLayout controlsOverlayGradientBackground;

  @NonNull
  public final ConstraintLayout overlayContainer;

  /**
   * This is a nested binding rather than a view, and its root is the view found under
   * R.id.pause_ad_overlay_tv.
   */
  @NonNull
  public final ViewJasperPauseAdOverlayTvBinding pauseAdOverlayTv;

  @NonNull
  public final TvAdOverlay playerAdOverlay;

  @NonNull
  public final LinearLayout playerAdView;

  /**
   * This is a nested binding for the second included sub-layout, and its root is the view found
   * under R.id.player_overlay.
   */
  @NonNull
  public final ViewJasperPlayerTvOverlayBinding playerOverlay;

  @NonNull
  public final FrameLayout playerOverlayBackground;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TvSkipBreaksOverlay skipBreaksOverlay;

  @NonNull
  public final TvBlackoutOverlay tvBlackoutOverlay;

  @NonNull
  public final TvCaptionsStylerOverlay tvCaptionsStylerOverlay;

  @NonNull
  public final TvDebugOverlay tvDebugOverlay;

  @NonNull
  public final TvEndScreenOverlay tvEndScreenOverlay;

  @NonNull
  public final TvErrorOverlay tvErrorOverlay;

  @NonNull
  public final TvInfoOverlay tvInfoOverlay;

  @NonNull
  public final TvLoadingOverlay tvLoadingOverlay;

  @NonNull
  public final TvMinimizedPlayerOverlay tvMinimizedPlayerOverlay;

  @NonNull
  public final TvMinimizedOverlayHolder tvMinimizedPlayerOverlayContainer;

  @NonNull
  public final TvPanelView tvPanelOverlay;

  @NonNull
  public final TvPerformanceOverlay tvPerformanceOverlay;

  @NonNull
  public final TvPreviewOverlay tvPreviewOverlay;

  @NonNull
  public final TvUpNextOverlay upNextOverlay;

  public ViewJasperPlayerTvBinding(@NonNull View rootView,
      @NonNull FrameLayout accessibilityOverlayVisibilityToggle,
      @NonNull FrameLayout adsOverlayBottomGradientBackground,
      @NonNull ProgressBar bufferingSpinner,
      @NonNull FrameLayout controlsOverlayGradientBackground,
      @NonNull ConstraintLayout overlayContainer,
      @NonNull ViewJasperPauseAdOverlayTvBinding pauseAdOverlayTv,
      @NonNull TvAdOverlay playerAdOverlay, @NonNull LinearLayout playerAdView,
      @NonNull ViewJasperPlayerTvOverlayBinding playerOverlay,
      @NonNull FrameLayout playerOverlayBackground, @NonNull PlayerView playerView,
      @NonNull TvSkipBreaksOverlay skipBreaksOverlay,
      @NonNull TvBlackoutOverlay tvBlackoutOverlay,
      @NonNull TvCaptionsStylerOverlay tvCaptionsStylerOverlay,
      @NonNull TvDebugOverlay tvDebugOverlay, @NonNull TvEndScreenOverlay tvEndScreenOverlay,
      @NonNull TvErrorOverlay tvErrorOverlay, @NonNull TvInfoOverlay tvInfoOverlay,
      @NonNull TvLoadingOverlay tvLoadingOverlay,
      @NonNull TvMinimizedPlayerOverlay tvMinimizedPlayerOverlay,
      @NonNull TvMinimizedOverlayHolder tvMinimizedPlayerOverlayContainer,
      @NonNull TvPanelView tvPanelOverlay, @NonNull TvPerformanceOverlay tvPerformanceOverlay,
      @NonNull TvPreviewOverlay tvPreviewOverlay, @NonNull TvUpNextOverlay upNextOverlay) {
    this.rootView = rootView;
    this.accessibilityOverlayVisibilityToggle = accessibilityOverlayVisibilityToggle;
    this.adsOverlayBottomGradientBackground = adsOverlayBottomGradientBackground;
    this.bufferingSpinner = bufferingSpinner;
    this.controlsOverlayGradientBackground = controlsOverlayGradientBackground;
    this.overlayContainer = overlayContainer;
    this.pauseAdOverlayTv = pauseAdOverlayTv;
    this.playerAdOverlay = playerAdOverlay;
    this.playerAdView = playerAdView;
    this.playerOverlay = playerOverlay;
    this.playerOverlayBackground = playerOverlayBackground;
    this.playerView = playerView;
    this.skipBreaksOverlay = skipBreaksOverlay;
    this.tvBlackoutOverlay = tvBlackoutOverlay;
    this.tvCaptionsStylerOverlay = tvCaptionsStylerOverlay;
    this.tvDebugOverlay = tvDebugOverlay;
    this.tvEndScreenOverlay = tvEndScreenOverlay;
    this.tvErrorOverlay = tvErrorOverlay;
    this.tvInfoOverlay = tvInfoOverlay;
    this.tvLoadingOverlay = tvLoadingOverlay;
    this.tvMinimizedPlayerOverlay = tvMinimizedPlayerOverlay;
    this.tvMinimizedPlayerOverlayContainer = tvMinimizedPlayerOverlayContainer;
    this.tvPanelOverlay = tvPanelOverlay;
    this.tvPerformanceOverlay = tvPerformanceOverlay;
    this.tvPreviewOverlay = tvPreviewOverlay;
    this.upNextOverlay = upNextOverlay;
  }

  /**
   * Returns the view handed to bind, which after inflate is the parent that received the layout's
   * views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the inflated views to parent at once. Binding
   * against parent then searches the children just added. There is no attachToRoot choice: the
   * layout always ends up inside parent.
   */
  @NonNull
  public static ViewJasperPlayerTvBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // When a caller passes null despite the annotation, the problem goes to BindingErrorReporter
    // and null is returned before any inflation is attempted.
    if (parent == null) {
      BindingErrorReporter.report("parent");
      return null;
    }
    inflater.inflate(R.layout.view_jasper_player_tv, parent);
    return bind(parent);
  }

  /**
   * Each lookup first assigns its id to id, so whenever the code breaks out of the labeled block,
   * id still holds the first id that was not found, and the error path below can name it.
   */
  @NonNull
  public static ViewJasperPlayerTvBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every null check a single exit to the error path after it. Reaching
    // the return inside the block means that every lookup succeeded.
    missingId: {
      id = R.id.accessibility_overlay_visibility_toggle;
      // findChildViewById is generic, so assigning its result to a FrameLayout inserts a cast. A
      // view that has this id but another class throws ClassCastException here instead of being
      // reported as missing.
      FrameLayout accessibilityOverlayVisibilityToggle = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityOverlayVisibilityToggle == null) {
        break missingId;
      }

      id = R.id.ads_overlay_bottom_gradient_background;
      FrameLayout adsOverlayBottomGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (adsOverlayBottomGradientBackground == null) {
        break missingId;
      }

      id = R.id.buffering_spinner;
      ProgressBar bufferingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bufferingSpinner == null) {
        break missingId;
      }

      id = R.id.controls_overlay_gradient_background;
      FrameLayout controlsOverlayGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (controlsOverlayGradientBackground == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      ConstraintLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      // Included layouts are found as plain views and then wrapped by their own binding class's
      // bind, which resolves the sub-layout's views beneath that view.
      id = R.id.pause_ad_overlay_tv;
      View pauseAdOverlayTv = ViewBindings.findChildViewById(rootView, id);
      if (pauseAdOverlayTv == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups run, so this work is already
      // done even if a later id turns out to be missing.
      ViewJasperPauseAdOverlayTvBinding binding_pauseAdOverlayTv = ViewJasperPauseAdOverlayTvBinding.bind(pauseAdOverlayTv);

      id = R.id.player_ad_overlay;
      TvAdOverlay playerAdOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerAdOverlay == null) {
        break missingId;
      }

      id = R.id.player_ad_view;
      LinearLayout playerAdView = ViewBindings.findChildViewById(rootView, id);
      if (playerAdView == null) {
        break missingId;
      }

      // The second included layout is handled the same way as the pause-ad overlay: it is found as
      // a plain view and then wrapped in its own binding.
      id = R.id.player_overlay;
      View playerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlay == null) {
        break missingId;
      }
      ViewJasperPlayerTvOverlayBinding binding_playerOverlay = ViewJasperPlayerTvOverlayBinding.bind(playerOverlay);

      id = R.id.player_overlay_background;
      FrameLayout playerOverlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayBackground == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.skip_breaks_overlay;
      TvSkipBreaksOverlay skipBreaksOverlay = ViewBindings.findChildViewById(rootView, id);
      if (skipBreaksOverlay == null) {
        break missingId;
      }

      id = R.id.tv_blackout_overlay;
      TvBlackoutOverlay tvBlackoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackoutOverlay == null) {
        break missingId;
      }

      id = R.id.tv_captions_styler_overlay;
      TvCaptionsStylerOverlay tvCaptionsStylerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionsStylerOverlay == null) {
        break missingId;
      }

      id = R.id.tv_debug_overlay;
      TvDebugOverlay tvDebugOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugOverlay == null) {
        break missingId;
      }

      id = R.id.tv_end_screen_overlay;
      TvEndScreenOverlay tvEndScreenOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvEndScreenOverlay == null) {
        break missingId;
      }

      id = R.id.tv_error_overlay;
      TvErrorOverlay tvErrorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorOverlay == null) {
        break missingId;
      }

      id = R.id.tv_info_overlay;
      TvInfoOverlay tvInfoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoOverlay == null) {
        break missingId;
      }

      id = R.id.tv_loading_overlay;
      TvLoadingOverlay tvLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.tv_minimized_player_overlay;
      TvMinimizedPlayerOverlay tvMinimizedPlayerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimizedPlayerOverlay == null) {
        break missingId;
      }

      // The minimized player overlay and its holder have separate ids, and both must be present
      // for binding to succeed.
      id = R.id.tv_minimized_player_overlay_container;
      TvMinimizedOverlayHolder tvMinimizedPlayerOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimizedPlayerOverlayContainer == null) {
        break missingId;
      }

      id = R.id.tv_panel_overlay;
      TvPanelView tvPanelOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelOverlay == null) {
        break missingId;
      }

      id = R.id.tv_performance_overlay;
      TvPerformanceOverlay tvPerformanceOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformanceOverlay == null) {
        break missingId;
      }

      id = R.id.tv_preview_overlay;
      TvPreviewOverlay tvPreviewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewOverlay == null) {
        break missingId;
      }

      id = R.id.up_next_overlay;
      TvUpNextOverlay upNextOverlay = ViewBindings.findChildViewById(rootView, id);
      if (upNextOverlay == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the two nested bindings go in
      // place of their raw views.
      return new ViewJasperPlayerTvBinding(rootView, accessibilityOverlayVisibilityToggle,
          adsOverlayBottomGradientBackground, bufferingSpinner,
          controlsOverlayGradientBackground, overlayContainer, binding_pauseAdOverlayTv,
          playerAdOverlay, playerAdView, binding_playerOverlay, playerOverlayBackground, playerView,
          skipBreaksOverlay, tvBlackoutOverlay, tvCaptionsStylerOverlay, tvDebugOverlay,
          tvEndScreenOverlay, tvErrorOverlay, tvInfoOverlay, tvLoadingOverlay,
          tvMinimizedPlayerOverlay, tvMinimizedPlayerOverlayContainer, tvPanelOverlay,
          tvPerformanceOverlay, tvPreviewOverlay, upNextOverlay);
    }
    // For example, suppose the first four lookups succeed but R.id.overlay_container is absent. id
    // still holds that value, and getResourceName returns its full name in the
    // package:id/overlay_container form. The report then reads "Missing required view with ID: "
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // A null result means at least one required view was not found; which one appears only in the
    // report.
    return null;
  }
}
