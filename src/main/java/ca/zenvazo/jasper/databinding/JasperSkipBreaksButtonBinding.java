package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;

import unnamed.BindingErrorReporter;

/**
 * View binding for R.layout.jasper_skip_breaks_button, the mobile skip intro / recap button that
 * view_jasper_player includes as skipBreaksButton. Its root must be a LinearLayout.
 */
public final class JasperSkipBreaksButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView skipBreaksImage;

  @NonNull
  public final TextView skipBreaksText;

  public JasperSkipBreaksButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView skipBreaksImage, @NonNull TextView skipBreaksText) {
    this.rootView = rootView;
    this.skipBreaksImage = skipBreaksImage;
    this.skipBreaksText = skipBreaksText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JasperSkipBreaksButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JasperSkipBreaksButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jasper_skip_breaks_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JasperSkipBreaksButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.skipBreaksImage;
      ImageView skipBreaksImage = ViewBindings.findChildViewById(rootView, id);
      if (skipBreaksImage == null) {
        break missingId;
      }
      id = R.id.skipBreaksText;
      TextView skipBreaksText = ViewBindings.findChildViewById(rootView, id);
      if (skipBreaksText == null) {
        break missingId;
      }
      return new JasperSkipBreaksButtonBinding((LinearLayout) rootView, skipBreaksImage,
          skipBreaksText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
