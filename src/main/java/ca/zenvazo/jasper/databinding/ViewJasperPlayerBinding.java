/*
 * Looks up and holds every view and included-layout binding of the player layout, so callers reach
 * overlays, containers and the PlayerView through typed fields. inflate attaches the layout to a
 * parent and then binds from that parent. bind searches below the root for each id in a fixed
 * order. Included layouts are wrapped in their own binding classes, and plain views are cast to
 * their field types. When any lookup finds nothing, the id of that lookup is passed to
 * BindingErrorReporter as a resource name and null is returned instead of a binding.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.overlay.AdInfoView;
import ca.zenvazo.jasper.common.ui.overlay.ConfirmationPopupOverlay;
import ca.zenvazo.jasper.common.ui.overlay.ContentSwitcherOverlay;
import ca.zenvazo.jasper.common.ui.overlay.InfoOverlay;
import ca.zenvazo.jasper.common.ui.overlay.JasperFeedbackActionView;
import ca.zenvazo.jasper.common.ui.overlay.LanguageOverlay;
import ca.zenvazo.jasper.common.ui.overlay.LoadingOverlay;
import ca.zenvazo.jasper.common.ui.overlay.PreviewOverlay;
import ca.zenvazo.jasper.common.ui.overlay.SettingsOverlay;
import ca.zenvazo.jasper.common.ui.overlay.ToastView;
import ca.zenvazo.jasper.common.ui.overlay.minimizedplayer.MinimizedOverlayHolder;
import ca.zenvazo.jasper.common.ui.overlay.minimizedplayer.MinimizedPlayerOverlay;

import unnamed.BindingErrorReporter;

/**
 * Immutable after construction, since every field is final and set once in the constructor.
 */
public final class ViewJasperPlayerBinding implements ViewBinding {
  /**
   * The view that bind searched, which for inflate is the parent passed in, not a child created by
   * the inflater.
   */
  public final View rootView;

  @NonNull
  public final ViewJasperBlackoutOverlayBinding blackoutOverlay;

  @NonNull
  public final ConfirmationPopupOverlay confirmationPopupOverlay;

  @NonNull
  public final ContentSwitcherOverlay contentSwitcherOverlay;

  @NonNull
  public final ViewJasperDebugOverlayBinding debugOverlay;

  @NonNull
  public final ViewJasperEndScreenOverlayBinding endScreenOverlay;

  @NonNull
  public final ViewJasperErrorOverlayBinding errorOverlay;

  @NonNull
  public final JasperFeedbackActionView feedbackActionView;

  @NonNull
  public final InfoOverlay infoOverlay;

  @NonNull
  public final LanguageOverlay languageOverlay;

  @NonNull
  public final ViewJasperLiveBackgroundOverlayBinding liveBackgroundOverlay;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final LoadingOverlay loadingOverlay;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final MinimizedPlayerOverlay minimizedPlayerOverlay;

  @NonNull
  public final MinimizedOverlayHolder minimizedPlayerOverlayContainer;

  @NonNull
  public final ConstraintLayout overlayContainer;

  @NonNull
  public final ViewJasperPauseAdOverlayBinding pauseAdOverlay;

  @NonNull
  public final ViewJasperPerformanceOverlayBinding performanceOverlay;

  @NonNull
  public final AdInfoView playerAdBreakInfo;

  @NonNull
  public final ViewJasperPlayerAdOverlayBinding playerAdOverlay;

  @NonNull
  public final ProgressBar playerAdProgressBar;

  @NonNull
  public final ConstraintLayout playerAdView;

  @NonNull
  public final ViewJasperPlayerOverlayBinding playerOverlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final PreviewOverlay previewOverlay;

  @NonNull
  public final FrameLayout previewPlayerContainer;

  @NonNull
  public final SettingsOverlay settingsOverlay;

  @NonNull
  public final JasperSkipBreaksButtonBinding skipBreaksButton;

  @NonNull
  public final ToastView toastView;

  @NonNull
  public final FrameLayout toggleControlsForAccessibilityButton;

  @NonNull
  public final ViewJasperUpNextBinding upNextOverlay;

  /**
   * Only stores the references. All lookups and checks happen in bind before this is called.
   */
  public ViewJasperPlayerBinding(@NonNull View rootView,
      @NonNull ViewJasperBlackoutOverlayBinding blackoutOverlay,
      @NonNull ConfirmationPopupOverlay confirmationPopupOverlay,
      @NonNull ContentSwitcherOverlay contentSwitcherOverlay,
      @NonNull ViewJasperDebugOverlayBinding debugOverlay,
      @NonNull ViewJasperEndScreenOverlayBinding endScreenOverlay,
      @NonNull ViewJasperErrorOverlayBinding errorOverlay,
      @NonNull JasperFeedbackActionView feedbackActionView, @NonNull InfoOverlay infoOverlay,
      @NonNull LanguageOverlay languageOverlay,
      @NonNull ViewJasperLiveBackgroundOverlayBinding liveBackgroundOverlay,
      @NonNull ConstraintLayout loadingContainer, @NonNull LoadingOverlay loadingOverlay,
      @NonNull ProgressBar loadingSpinner,
      @NonNull MinimizedPlayerOverlay minimizedPlayerOverlay,
      @NonNull MinimizedOverlayHolder minimizedPlayerOverlayContainer,
      @NonNull ConstraintLayout overlayContainer,
      @NonNull ViewJasperPauseAdOverlayBinding pauseAdOverlay,
      @NonNull ViewJasperPerformanceOverlayBinding performanceOverlay,
      @NonNull AdInfoView playerAdBreakInfo,
      @NonNull ViewJasperPlayerAdOverlayBinding playerAdOverlay,
      @NonNull ProgressBar playerAdProgressBar, @NonNull ConstraintLayout playerAdView,
      @NonNull ViewJasperPlayerOverlayBinding playerOverlay, @NonNull PlayerView playerView,
      @NonNull PreviewOverlay previewOverlay, @NonNull FrameLayout previewPlayerContainer,
      @NonNull SettingsOverlay settingsOverlay,
      @NonNull JasperSkipBreaksButtonBinding skipBreaksButton, @NonNull ToastView toastView,
      @NonNull FrameLayout toggleControlsForAccessibilityButton,
      @NonNull ViewJasperUpNextBinding upNextOverlay) {
    this.rootView = rootView;
    this.blackoutOverlay = blackoutOverlay;
    this.confirmationPopupOverlay = confirmationPopupOverlay;
    this.contentSwitcherOverlay = contentSwitcherOverlay;
    this.debugOverlay = debugOverlay;
    this.endScreenOverlay = endScreenOverlay;
    this.errorOverlay = errorOverlay;
    this.feedbackActionView = feedbackActionView;
    this.infoOverlay = infoOverlay;
    this.languageOverlay = languageOverlay;
    this.liveBackgroundOverlay = liveBackgroundOverlay;
    this.loadingContainer = loadingContainer;
    this.loadingOverlay = loadingOverlay;
    this.loadingSpinner = loadingSpinner;
    this.minimizedPlayerOverlay = minimizedPlayerOverlay;
    this.minimizedPlayerOverlayContainer = minimizedPlayerOverlayContainer;
    this.overlayContainer = overlayContainer;
    this.pauseAdOverlay = pauseAdOverlay;
    this.performanceOverlay = performanceOverlay;
    this.playerAdBreakInfo = playerAdBreakInfo;
    this.playerAdOverlay = playerAdOverlay;
    this.playerAdProgressBar = playerAdProgressBar;
    this.playerAdView = playerAdView;
    this.playerOverlay = playerOverlay;
    this.playerView = playerView;
    this.previewOverlay = previewOverlay;
    this.previewPlayerContainer = previewPlayerContainer;
    this.settingsOverlay = settingsOverlay;
    this.skipBreaksButton = skipBreaksButton;
    this.toastView = toastView;
    this.toggleControlsForAccessibilityButton = toggleControlsForAccessibilityButton;
    this.upNextOverlay = upNextOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is attached to parent, and the whole parent is then searched. This means the ids
   * must be found somewhere below parent.
   */
  @NonNull
  public static ViewJasperPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nothing to attach to or search, so the missing argument is
    // reported and null is returned.
    if (parent != null) {
      inflater.inflate(R.layout.view_jasper_player, parent);
      return bind(parent);
    }
    BindingErrorReporter.report("parent");
    return null;
  }

  /**
   * Each id is assigned before its lookup. Whichever lookup fails, id still names that view when
   * control reaches the report below.
   */
  @NonNull
  public static ViewJasperPlayerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // A direct view that is missing leaves this block through break. A missing included root
    // instead skips its if body, which falls through to the block's end. Both paths land on the
    // same report line.
    missingId: {
      // Set before the lookup, so a missing blackout overlay is reported under this id.
      id = R.id.blackout_overlay;
      View blackoutOverlayRoot = ViewBindings.findChildViewById(rootView, R.id.blackout_overlay);
      if (blackoutOverlayRoot != null) {
        // The included root is handed to the child binding class, which then finds that layout's
        // own views inside it.
        ViewJasperBlackoutOverlayBinding blackoutOverlay =
            ViewJasperBlackoutOverlayBinding.bind(blackoutOverlayRoot);
        // The generic lookup returns the view typed as the declared field type, with no separate
        // cast written here.
        id = R.id.confirmation_popup_overlay;
        ConfirmationPopupOverlay confirmationPopupOverlay = ViewBindings.findChildViewById(rootView, id);
        if (confirmationPopupOverlay == null) {
          // Example: if this view were absent, id would hold R.id.confirmation_popup_overlay.
          // Every later lookup would be skipped, and that id's resource name would be reported.
          break missingId;
        }

        id = R.id.content_switcher_overlay;
        ContentSwitcherOverlay contentSwitcherOverlay = ViewBindings.findChildViewById(rootView, id);
        if (contentSwitcherOverlay == null) {
          break missingId;
        }

        // includedRoot is reused for each included layout. Only the binding built from it is kept,
        // so overwriting it on the next lookup loses nothing.
        id = R.id.debug_overlay;
        View includedRoot = ViewBindings.findChildViewById(rootView, R.id.debug_overlay);
        // Each found included layout opens a nested scope, so all views found so far remain in
        // scope for the constructor call at the innermost level.
        if (includedRoot != null) {
          ViewJasperDebugOverlayBinding debugOverlay =
              ViewJasperDebugOverlayBinding.bind(includedRoot);
          id = R.id.end_screen_overlay;
          includedRoot = ViewBindings.findChildViewById(rootView, R.id.end_screen_overlay);
          if (includedRoot != null) {
            ViewJasperEndScreenOverlayBinding endScreenOverlay =
                ViewJasperEndScreenOverlayBinding.bind(includedRoot);
            id = R.id.error_overlay;
            includedRoot = ViewBindings.findChildViewById(rootView, R.id.error_overlay);
            if (includedRoot != null) {
              ViewJasperErrorOverlayBinding errorOverlay =
                  ViewJasperErrorOverlayBinding.bind(includedRoot);
              id = R.id.feedbackActionView;
              JasperFeedbackActionView feedbackActionView = ViewBindings.findChildViewById(rootView, id);
              if (feedbackActionView == null) {
                break missingId;
              }

              id = R.id.info_overlay;
              InfoOverlay infoOverlay = ViewBindings.findChildViewById(rootView, id);
              if (infoOverlay == null) {
                break missingId;
              }

              id = R.id.language_overlay;
              LanguageOverlay languageOverlay = ViewBindings.findChildViewById(rootView, id);
              if (languageOverlay == null) {
                break missingId;
              }

              id = R.id.live_background_overlay;
              includedRoot = ViewBindings.findChildViewById(rootView, R.id.live_background_overlay);
              if (includedRoot != null) {
                ViewJasperLiveBackgroundOverlayBinding liveBackgroundOverlay =
                    ViewJasperLiveBackgroundOverlayBinding.bind(includedRoot);
                // The loading container, overlay and spinner are three separate lookups. Any one
                // of them being absent ends the whole bind.
                id = R.id.loadingContainer;
                ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
                if (loadingContainer == null) {
                  break missingId;
                }

                id = R.id.loading_overlay;
                LoadingOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
                if (loadingOverlay == null) {
                  break missingId;
                }

                id = R.id.loadingSpinner;
                ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
                if (loadingSpinner == null) {
                  break missingId;
                }

                id = R.id.minimized_player_overlay;
                MinimizedPlayerOverlay minimizedPlayerOverlay = ViewBindings.findChildViewById(rootView, id);
                if (minimizedPlayerOverlay == null) {
                  break missingId;
                }

                id = R.id.minimized_player_overlay_container;
                MinimizedOverlayHolder minimizedPlayerOverlayContainer = ViewBindings.findChildViewById(rootView, id);
                if (minimizedPlayerOverlayContainer == null) {
                  break missingId;
                }

                id = R.id.overlay_container;
                ConstraintLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
                if (overlayContainer == null) {
                  break missingId;
                }

                // The pause-ad and performance overlays are included layouts and are bound the
                // same way as the earlier ones.
                id = R.id.pause_ad_overlay;
                includedRoot = ViewBindings.findChildViewById(rootView, R.id.pause_ad_overlay);
                if (includedRoot != null) {
                  ViewJasperPauseAdOverlayBinding pauseAdOverlay =
                      ViewJasperPauseAdOverlayBinding.bind(includedRoot);
                  id = R.id.performance_overlay;
                  includedRoot = ViewBindings.findChildViewById(rootView, R.id.performance_overlay);
                  if (includedRoot != null) {
                    ViewJasperPerformanceOverlayBinding performanceOverlay =
                        ViewJasperPerformanceOverlayBinding.bind(includedRoot);
                    id = R.id.player_ad_break_info;
                    AdInfoView playerAdBreakInfo = ViewBindings.findChildViewById(rootView, id);
                    if (playerAdBreakInfo == null) {
                      break missingId;
                    }

                    id = R.id.player_ad_overlay;
                    includedRoot = ViewBindings.findChildViewById(rootView, R.id.player_ad_overlay);
                    if (includedRoot != null) {
                      ViewJasperPlayerAdOverlayBinding playerAdOverlay =
                          ViewJasperPlayerAdOverlayBinding.bind(includedRoot);
                      // The progress bar is found directly under the root, separate from the ad
                      // overlay binding created just above.
                      id = R.id.player_ad_progress_bar;
                      ProgressBar playerAdProgressBar = ViewBindings.findChildViewById(rootView, id);
                      if (playerAdProgressBar == null) {
                        break missingId;
                      }

                      id = R.id.player_ad_view;
                      ConstraintLayout playerAdView = ViewBindings.findChildViewById(rootView, id);
                      if (playerAdView == null) {
                        break missingId;
                      }

                      id = R.id.player_overlay;
                      includedRoot = ViewBindings.findChildViewById(rootView, R.id.player_overlay);
                      if (includedRoot != null) {
                        ViewJasperPlayerOverlayBinding playerOverlay =
                            ViewJasperPlayerOverlayBinding.bind(includedRoot);
                        // The media PlayerView must exist for bind to succeed, like every other
                        // view in this layout.
                        id = R.id.player_view;
                        PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
                        if (playerView == null) {
                          break missingId;
                        }

                        id = R.id.preview_overlay;
                        PreviewOverlay previewOverlay = ViewBindings.findChildViewById(rootView, id);
                        if (previewOverlay == null) {
                          break missingId;
                        }

                        id = R.id.preview_player_container;
                        FrameLayout previewPlayerContainer = ViewBindings.findChildViewById(rootView, id);
                        if (previewPlayerContainer == null) {
                          break missingId;
                        }

                        id = R.id.settings_overlay;
                        SettingsOverlay settingsOverlay = ViewBindings.findChildViewById(rootView, id);
                        if (settingsOverlay == null) {
                          break missingId;
                        }

                        // The skip-breaks button is an included layout, so it becomes a
                        // JasperSkipBreaksButtonBinding rather than a plain view.
                        id = R.id.skipBreaksButton;
                        includedRoot = ViewBindings.findChildViewById(rootView, R.id.skipBreaksButton);
                        if (includedRoot != null) {
                          JasperSkipBreaksButtonBinding skipBreaksButton =
                              JasperSkipBreaksButtonBinding.bind(includedRoot);
                          id = R.id.toastView;
                          ToastView toastView = ViewBindings.findChildViewById(rootView, id);
                          if (toastView == null) {
                            break missingId;
                          }

                          id = R.id.toggle_controls_for_accessibility_button;
                          FrameLayout toggleControlsForAccessibilityButton = ViewBindings.findChildViewById(rootView, id);
                          if (toggleControlsForAccessibilityButton == null) {
                            break missingId;
                          }

                          // The last lookup in the order. Only when it also succeeds does control
                          // reach the constructor.
                          id = R.id.up_next_overlay;
                          includedRoot = ViewBindings.findChildViewById(rootView, R.id.up_next_overlay);
                          if (includedRoot != null) {
                            ViewJasperUpNextBinding upNextOverlay =
                                ViewJasperUpNextBinding.bind(includedRoot);
                            // Reached only after every lookup has returned a view. This return is
                            // the only way out of bind that yields a binding.
                            return new ViewJasperPlayerBinding(rootView, blackoutOverlay,
                                confirmationPopupOverlay, contentSwitcherOverlay, debugOverlay,
                                endScreenOverlay, errorOverlay, feedbackActionView, infoOverlay,
                                languageOverlay, liveBackgroundOverlay, loadingContainer,
                                loadingOverlay, loadingSpinner, minimizedPlayerOverlay,
                                minimizedPlayerOverlayContainer, overlayContainer, pauseAdOverlay,
                                performanceOverlay, playerAdBreakInfo, playerAdOverlay,
                                playerAdProgressBar, playerAdView, playerOverlay, playerView,
                                previewOverlay, previewPlayerContainer, settingsOverlay,
                                skipBreaksButton, toastView, toggleControlsForAccessibilityButton,
                                upNextOverlay);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // that was not found.
    BindingErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // Callers get null after the report instead of a partly filled binding.
    return null;
  }
}
