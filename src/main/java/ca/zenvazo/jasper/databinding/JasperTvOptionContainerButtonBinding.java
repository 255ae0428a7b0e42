/*
 * Wraps the option-container button layout, whose root is a ConstraintLayout, and holds typed
 * references to its text button, its image button and the FrameLayout around each. The inflate
 * overloads inflate that layout and hand the root to bind. bind looks up the four child views by
 * id in a fixed order and builds the binding from them. If a lookup finds nothing, bind reports
 * the resource name of that id and returns null instead of a binding.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.TvImageButton;
import ca.zenvazo.jasper.common.ui.TvTextButton;

import unnamed.BindingErrorReporter;

public final class JasperTvOptionContainerButtonBinding implements ViewBinding {
  @NonNull
  public final TvTextButton expandedButton;

  @NonNull
  public final FrameLayout expandedButtonContainer;

  @NonNull
  public final TvImageButton smallButton;

  @NonNull
  public final FrameLayout smallButtonContainer;

  /**
   * Holds the inflated root that bind received; getRoot returns this same object.
   */
  public final ConstraintLayout rootView;

  public JasperTvOptionContainerButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TvTextButton expandedButton, @NonNull FrameLayout expandedButtonContainer,
      @NonNull TvImageButton smallButton, @NonNull FrameLayout smallButtonContainer) {
    this.rootView = rootView;
    this.expandedButton = expandedButton;
    this.expandedButtonContainer = expandedButtonContainer;
    this.smallButton = smallButton;
    this.smallButtonContainer = smallButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JasperTvOptionContainerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JasperTvOptionContainerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches by hand below, so attachment depends only on attachToParent;
    // when attachToParent is true, parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.jasper_tv_option_container_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JasperTvOptionContainerButtonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the first missing view.
    int id;
    // Any null lookup breaks out of this labeled block, and the code after it runs with id still
    // holding the lookup that failed. For example, if small_button is absent, id equals
    // R.id.small_button when the report is built.
    missingId: {
      id = R.id.expanded_button;
      TvTextButton expandedButton = ViewBindings.findChildViewById(rootView, id);
      if (expandedButton == null) {
        break missingId;
      }

      id = R.id.expanded_button_container;
      FrameLayout expandedButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandedButtonContainer == null) {
        break missingId;
      }

      id = R.id.small_button;
      TvImageButton smallButton = ViewBindings.findChildViewById(rootView, id);
      if (smallButton == null) {
        break missingId;
      }

      id = R.id.small_button_container;
      FrameLayout smallButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallButtonContainer == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all four lookups succeed.
      return new JasperTvOptionContainerButtonBinding((ConstraintLayout) rootView, expandedButton,
          expandedButtonContainer, smallButton, smallButtonContainer);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
