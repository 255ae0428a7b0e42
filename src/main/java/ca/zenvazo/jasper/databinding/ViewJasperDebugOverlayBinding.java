/*
 * Plain view binding for the debug overlay with no bindable variables. It finds the close button
 * and the debug info list under a ConstraintLayout root and keeps them as final fields. Inflation
 * always happens detached; if asked, the view is added to the parent afterwards, and then control
 * goes through bind, the single place that looks up and checks the children.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;

import unnamed.BindingErrorReporter;

public final class ViewJasperDebugOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView debugInfoRecyclerView;

  public ViewJasperDebugOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull RecyclerView debugInfoRecyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.debugInfoRecyclerView = debugInfoRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJasperDebugOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJasperDebugOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root, then attaches
    // by hand below when requested.
    View root = inflater.inflate(R.layout.view_jasper_debug_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJasperDebugOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on failure id names the first child not
    // found; if both children are absent, closeButton is the one reported.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.debugInfoRecyclerView;
      RecyclerView debugInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws.
      return new ViewJasperDebugOverlayBinding((ConstraintLayout) rootView, closeButton,
          debugInfoRecyclerView);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
