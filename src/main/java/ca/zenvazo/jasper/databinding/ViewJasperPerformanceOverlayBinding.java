/*
 * Gives typed access to the performance overlay layout: a ConstraintLayout root and an
 * UntouchableRecyclerView found by id. Both inflate methods create the layout and pass its root to
 * bind, which looks up the recycler and builds the binding.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.overlay.UntouchableRecyclerView;

import unnamed.BindingErrorReporter;

public final class ViewJasperPerformanceOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final ConstraintLayout performanceOverlayContainer;

  @NonNull
  public final UntouchableRecyclerView performanceOverlayRecyclerView;

  public ViewJasperPerformanceOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout performanceOverlayContainer,
      @NonNull UntouchableRecyclerView performanceOverlayRecyclerView) {
    this.rootView = rootView;
    this.performanceOverlayContainer = performanceOverlayContainer;
    this.performanceOverlayRecyclerView = performanceOverlayRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJasperPerformanceOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJasperPerformanceOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_jasper_performance_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJasperPerformanceOverlayBinding bind(@NonNull View rootView) {
    // On a missing child view, leave the block and report its id.
    int id;
    missingId: {
      // The container is the root itself, so no lookup can fail for it; only the recycler view is
      // searched.
      ConstraintLayout performanceOverlayContainer = (ConstraintLayout) rootView;

      id = R.id.performance_overlay_recycler_view;
      UntouchableRecyclerView performanceOverlayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (performanceOverlayRecyclerView == null) {
        break missingId;
      }

      return new ViewJasperPerformanceOverlayBinding((ConstraintLayout) rootView,
          performanceOverlayContainer, performanceOverlayRecyclerView);
    }
    // Turns the failing id into its resource name for the report; with only one lookup, that is
    // always the recycler's id.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
