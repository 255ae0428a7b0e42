/*
 * Builds a typed handle on the loading-timeout warning layout, which holds a retry button and a
 * title inside a ConstraintLayout root. Callers either inflate the layout through one of the two
 * inflate methods or hand an existing view to bind. Both paths end in bind, which looks up each
 * required child by id and throws a NullPointerException when one is absent.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;

import unnamed.BindingErrorReporter;

public final class ViewJasperLoadingTimeoutWarningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton loadingTimeoutWarningRetryButton;

  @NonNull
  public final TextView loadingTimeoutWarningTitle;

  public ViewJasperLoadingTimeoutWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton loadingTimeoutWarningRetryButton,
      @NonNull TextView loadingTimeoutWarningTitle) {
    this.rootView = rootView;
    this.loadingTimeoutWarningRetryButton = loadingTimeoutWarningRetryButton;
    this.loadingTimeoutWarningTitle = loadingTimeoutWarningTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJasperLoadingTimeoutWarningBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJasperLoadingTimeoutWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the new layout root rather than
    // the parent, then adds the root by hand; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_jasper_loading_timeout_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJasperLoadingTimeoutWarningBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.loadingTimeoutWarningRetryButton;
      AppCompatButton loadingTimeoutWarningRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingTimeoutWarningRetryButton == null) {
        break missingId;
      }

      id = R.id.loadingTimeoutWarningTitle;
      TextView loadingTimeoutWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTimeoutWarningTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so bind only works on a view whose root is a
      // ConstraintLayout.
      return new ViewJasperLoadingTimeoutWarningBinding((ConstraintLayout) rootView,
          loadingTimeoutWarningRetryButton, loadingTimeoutWarningTitle);
    }
    // getResourceName turns the failing id back into its full resource name for the message; if
    // the button was found but the title was not, the title's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
