/*
 * Binds the live-indicator layout. bind looks up the single required button under the given root
 * and, if it is found, returns a holder of the root ConstraintLayout and that button. Both inflate
 * overloads inflate the layout and then call bind, so they share the same lookup and the same
 * handling of a missing view.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;

import unnamed.BindingErrorReporter;

public final class ViewJasperPlayerOverlayLiveBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so that view must be a ConstraintLayout or bind throws
   * ClassCastException.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton liveIndicatorButton;

  public ViewJasperPlayerOverlayLiveBinding(ConstraintLayout rootView,
      AppCompatButton liveIndicatorButton) {
    this.rootView = rootView;
    this.liveIndicatorButton = liveIndicatorButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJasperPlayerOverlayLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJasperPlayerOverlayLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added afterwards when attachToParent is set, so until
    // then the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.view_jasper_player_overlay_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJasperPlayerOverlayLiveBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the shared error path, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.liveIndicatorButton;
      AppCompatButton liveIndicatorButton = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicatorButton == null) {
        break missingId;
      }

      return new ViewJasperPlayerOverlayLiveBinding((ConstraintLayout) rootView,
          liveIndicatorButton);
    }
    // Resources.getResourceName gives the package:type/entry form, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
