/*
 * Binds the seek bar layout. bind looks up the remaining-time text, the seek bar and its tooltip,
 * in that order, under the given root, and returns a holder of all three plus the root
 * ConstraintLayout. Either inflate overload inflates the layout and then routes through bind. When
 * a lookup fails the search stops, and the id of that first missing view is the one reported.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.overlay.SeekBar;
import ca.zenvazo.jasper.common.ui.overlay.SeekBarTooltip;

import unnamed.BindingErrorReporter;

public final class ViewJasperPlayerOverlaySeekbarBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, which must therefore be a ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView remainingTime;

  /**
   * The project's own SeekBar type from the overlay package, not android.widget.SeekBar.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBarTooltip seekbarTooltip;

  public ViewJasperPlayerOverlaySeekbarBinding(ConstraintLayout rootView,
      TextView remainingTime, SeekBar seekBar,
      SeekBarTooltip seekbarTooltip) {
    this.rootView = rootView;
    this.remainingTime = remainingTime;
    this.seekBar = seekBar;
    this.seekbarTooltip = seekbarTooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJasperPlayerOverlaySeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJasperPlayerOverlaySeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view only when asked keeps the parent to
    // providing layout parameters.
    View root = inflater.inflate(R.layout.view_jasper_player_overlay_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJasperPlayerOverlaySeekbarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed; if
    // remainingTime is missing, the seek bar and tooltip are never searched.
    missingId: {
      id = R.id.remainingTime;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekbarTooltip;
      SeekBarTooltip seekbarTooltip = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTooltip == null) {
        break missingId;
      }

      return new ViewJasperPlayerOverlaySeekbarBinding((ConstraintLayout) rootView, remainingTime,
          seekBar, seekbarTooltip);
    }
    // Turns the failing id into its resource name for the reported message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
