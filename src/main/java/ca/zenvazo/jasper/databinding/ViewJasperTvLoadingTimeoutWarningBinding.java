/*
 * Plain view binding for the loading timeout warning layout, holding the root constraint layout,
 * the retry button and the title. inflate creates the view detached, optionally adds it to the
 * parent, then calls bind, which looks up both children by id. If either child is missing, bind
 * reports the resource name of the missing id and throws instead of returning a partial binding.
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

public final class ViewJasperTvLoadingTimeoutWarningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton loadingTimeoutWarningRetryButton;

  @NonNull
  public final TextView loadingTimeoutWarningTitle;

  public ViewJasperTvLoadingTimeoutWarningBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewJasperTvLoadingTimeoutWarningBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJasperTvLoadingTimeoutWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_jasper_tv_loading_timeout_warning, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJasperTvLoadingTimeoutWarningBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked, so the error path after the labelled block knows which
    // lookup failed.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path.
    missingId: {
      id = R.id.loadingTimeoutWarningRetryButton;
      // Searches the root's descendants for the id; null means the inflated layout lacks that
      // view.
      AppCompatButton loadingTimeoutWarningRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingTimeoutWarningRetryButton == null) {
        break missingId;
      }

      id = R.id.loadingTimeoutWarningTitle;
      TextView loadingTimeoutWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTimeoutWarningTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of any other type fails here with
      // ClassCastException.
      return new ViewJasperTvLoadingTimeoutWarningBinding((ConstraintLayout) rootView,
          loadingTimeoutWarningRetryButton, loadingTimeoutWarningTitle);
    }
    // When a view is missing, the resource name of its id is reported and an exception is thrown
    // instead of returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
