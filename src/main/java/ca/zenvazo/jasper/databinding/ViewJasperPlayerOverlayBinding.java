/*
 * Holds typed references to every view of the player overlay layout. The constructor fills one
 * final field per view, and it is called once, by the concrete subclass. Static factories either
 * inflate the layout or attach to an existing view, and every one ends in the base class routines
 * inflateInternal or bind with the overlay layout id. Overloads without a component argument pass
 * the default one from DataBindingUtil. The live indicator and the seek bar are nested binding
 * objects rather than views, so their children are reached through liveIndicator and seek.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.overlay.HdrBadgeView;

public abstract class ViewJasperPlayerOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton closedCaptionsButton;

  @NonNull
  public final ImageButton contentSwitcherButton;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final ConstraintLayout customBrandZone;

  @NonNull
  public final ImageButton describedVideoButton;

  @NonNull
  public final ImageButton displayModeButton;

  @NonNull
  public final LinearLayout displayOptionsContainer;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final HdrBadgeView hdrBadge;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ImageButton languageButton;

  @NonNull
  public final LinearLayout leftIndicatorsContainer;

  /**
   * A nested binding rather than a view; its root layout and button are reached through this
   * object.
   */
  @NonNull
  public final ViewJasperPlayerOverlayLiveBinding liveIndicator;

  @NonNull
  public final ImageButton multiplexButton;

  @NonNull
  public final ImageButton pipButton;

  @NonNull
  public final ImageButton playPauseButton;

  /**
   * A nested binding holding the remaining-time text, the seek bar and its tooltip.
   */
  @NonNull
  public final ViewJasperPlayerOverlaySeekbarBinding seek;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final ImageButton skipBackwardButton;

  @NonNull
  public final ImageButton skipForwardButton;

  @NonNull
  public final LinearLayout topLeftButtonsContainer;

  /**
   * A ConstraintLayout Flow helper that positions the views it references; those buttons stay
   * children of the surrounding ConstraintLayout rather than of this object.
   */
  @NonNull
  public final Flow topRightButtonsFlowContainer;

  /**
   * _localFieldCount goes to the base class as the number of observable fields it tracks; the
   * subclass passes 0. The views passed here fill the final fields, so each reference is fixed for
   * the life of the binding.
   */
  public ViewJasperPlayerOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, MediaRouteButton castButton, ImageButton closeButton,
      ImageButton closedCaptionsButton, ImageButton contentSwitcherButton, TextView contentTitle,
      ConstraintLayout customBrandZone, ImageButton describedVideoButton,
      ImageButton displayModeButton, LinearLayout displayOptionsContainer,
      ImageButton fullscreenButton, HdrBadgeView hdrBadge, ImageButton infoButton,
      ImageButton languageButton, LinearLayout leftIndicatorsContainer,
      ViewJasperPlayerOverlayLiveBinding liveIndicator, ImageButton multiplexButton,
      ImageButton pipButton, ImageButton playPauseButton, ViewJasperPlayerOverlaySeekbarBinding seek,
      ImageButton settingsButton, ImageButton skipBackwardButton, ImageButton skipForwardButton,
      LinearLayout topLeftButtonsContainer, Flow topRightButtonsFlowContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.castButton = castButton;
    this.closeButton = closeButton;
    this.closedCaptionsButton = closedCaptionsButton;
    this.contentSwitcherButton = contentSwitcherButton;
    this.contentTitle = contentTitle;
    this.customBrandZone = customBrandZone;
    this.describedVideoButton = describedVideoButton;
    this.displayModeButton = displayModeButton;
    this.displayOptionsContainer = displayOptionsContainer;
    this.fullscreenButton = fullscreenButton;
    this.hdrBadge = hdrBadge;
    this.infoButton = infoButton;
    this.languageButton = languageButton;
    this.leftIndicatorsContainer = leftIndicatorsContainer;
    this.liveIndicator = liveIndicator;
    this.multiplexButton = multiplexButton;
    this.pipButton = pipButton;
    this.playPauseButton = playPauseButton;
    this.seek = seek;
    this.settingsButton = settingsButton;
    this.skipBackwardButton = skipBackwardButton;
    this.skipForwardButton = skipForwardButton;
    this.topLeftButtonsContainer = topLeftButtonsContainer;
    this.topRightButtonsFlowContainer = topRightButtonsFlowContainer;
  }

  @NonNull
  public static ViewJasperPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with a null parent and attachToRoot false, so the result
    // is a detached view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning: with true the inflated tree is
    // added to root, with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here picks the concrete binding for the inflated tree; the generic call
    // returns it already typed as this class.
    return ViewDataBinding.<ViewJasperPlayerOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_player_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent, so the new tree is never attached anywhere.
    return ViewDataBinding.<ViewJasperPlayerOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_player_overlay, null, false, component);
  }

  public static ViewJasperPlayerOverlayBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated overlay layout; the default component is
    // used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperPlayerOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, so the cast narrows it to
    // this class.
    return (ViewJasperPlayerOverlayBinding)bind(component, view, R.layout.view_jasper_player_overlay);
  }
}
