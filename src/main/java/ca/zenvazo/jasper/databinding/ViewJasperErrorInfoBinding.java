/*
 * Gives typed access to the error info layout: a root ConstraintLayout with an icon, a title, a
 * message and a LinearLayout for buttons. bind checks the four child ids in a fixed order and
 * builds the binding only when all of them are found. The first missing one is reported by its
 * resource name through BindingErrorReporter, and bind then returns null. Both inflate overloads
 * route through bind after inflating.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;

import unnamed.BindingErrorReporter;

public final class ViewJasperErrorInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout errorButtonContainer;

  @NonNull
  public final ImageView errorIcon;

  /**
   * Refers to the same view as rootView, because bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout errorInfoContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  public ViewJasperErrorInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout errorButtonContainer, @NonNull ImageView errorIcon,
      @NonNull ConstraintLayout errorInfoContainer, @NonNull TextView errorMessage,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorButtonContainer = errorButtonContainer;
    this.errorIcon = errorIcon;
    this.errorInfoContainer = errorInfoContainer;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJasperErrorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJasperErrorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and the view is added by hand afterwards, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_jasper_error_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJasperErrorInfoBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id still set to the view being sought, and the error path
    // then names that view.
    int id;
    missingId: {
      id = R.id.errorButtonContainer;
      LinearLayout errorButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorButtonContainer == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it cannot trigger the error path.
      ConstraintLayout errorInfoContainer = (ConstraintLayout) rootView;

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      return new ViewJasperErrorInfoBinding((ConstraintLayout) rootView, errorButtonContainer,
          errorIcon, errorInfoContainer, errorMessage, errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
