/*
 * View-binding holder for the TV seek-bar overlay: a ConstraintLayout root with eight required
 * children, namely two time texts, a live indicator, play/pause, the seek bar, its tooltip, a
 * right container and an accessibility text. inflate builds the view tree and hands it to bind,
 * which looks up every child by id and either returns a filled holder or reports the first id it
 * could not find. No data is bound; callers wire behaviour through the public fields.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.TvPlayPauseImageButton;
import ca.zenvazo.jasper.common.ui.overlay.SeekBarTvTooltip;
import ca.zenvazo.jasper.common.ui.overlay.TvSeekBar;

import unnamed.BindingErrorReporter;

/**
 * Fields are final and set once by the constructor, so a holder keeps referring to the views found
 * at bind time.
 */
public final class ViewJasperPlayerOverlaySeekbarTvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final AppCompatButton liveIndicatorButton;

  @NonNull
  public final TvPlayPauseImageButton playPauseButton;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final TvSeekBar seekBar;

  @NonNull
  public final TextView seekbarLiveRegionAccessibilityHelper;

  @NonNull
  public final SeekBarTvTooltip seekbarTooltip;

  public ViewJasperPlayerOverlaySeekbarTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView elapsedTime, @NonNull AppCompatButton liveIndicatorButton,
      @NonNull TvPlayPauseImageButton playPauseButton, @NonNull TextView remainingTime,
      @NonNull FrameLayout rightContainer, @NonNull TvSeekBar seekBar,
      @NonNull TextView seekbarLiveRegionAccessibilityHelper,
      @NonNull SeekBarTvTooltip seekbarTooltip) {
    this.rootView = rootView;
    this.elapsedTime = elapsedTime;
    this.liveIndicatorButton = liveIndicatorButton;
    this.playPauseButton = playPauseButton;
    this.remainingTime = remainingTime;
    this.rightContainer = rightContainer;
    this.seekBar = seekBar;
    this.seekbarLiveRegionAccessibilityHelper = seekbarLiveRegionAccessibilityHelper;
    this.seekbarTooltip = seekbarTooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJasperPlayerOverlaySeekbarTvBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJasperPlayerOverlaySeekbarTvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so parent only supplies layout parameters
    // and the addView below does the attaching; parent must be non-null when attachToParent is
    // true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_jasper_player_overlay_seekbar_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJasperPlayerOverlaySeekbarTvBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id names the view that failed; the checks run in
    // a fixed order, so if both remaining_time and seek_bar are absent only remaining_time is
    // reported.
    missingId: {
      id = R.id.elapsed_time;
      TextView elapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTime == null) {
        break missingId;
      }

      id = R.id.live_indicator_button;
      AppCompatButton liveIndicatorButton = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicatorButton == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      TvPlayPauseImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.right_container;
      FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      TvSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekbar_live_region_accessibility_helper;
      TextView seekbarLiveRegionAccessibilityHelper = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLiveRegionAccessibilityHelper == null) {
        break missingId;
      }

      id = R.id.seekbar_tooltip;
      SeekBarTvTooltip seekbarTooltip = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTooltip == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewJasperPlayerOverlaySeekbarTvBinding((ConstraintLayout) rootView, elapsedTime,
          liveIndicatorButton, playPauseButton, remainingTime, rightContainer, seekBar,
          seekbarLiveRegionAccessibilityHelper, seekbarTooltip);
    }
    // Reached only through a break, so id holds the failing lookup and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // After reporting, the caller receives null instead of an exception.
    return null;
  }
}
