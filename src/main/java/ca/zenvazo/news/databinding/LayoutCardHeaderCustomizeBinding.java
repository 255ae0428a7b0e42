/*
 * Gives typed access to the ConstraintLayout root and the single TextView txtCustomize of
 * layout_card_header_customize. The inflate overloads inflate the layout detached, attach the root
 * only when asked, and pass it to bind. bind finds txtCustomize by id and throws
 * NullPointerException naming the resource when it is missing.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

public final class LayoutCardHeaderCustomizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCustomize;

  private LayoutCardHeaderCustomizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtCustomize) {
    this.rootView = rootView;
    this.txtCustomize = txtCustomize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardHeaderCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardHeaderCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's root, not the parent; with attachToParent true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_card_header_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardHeaderCustomizeBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.txt_customize;
      TextView txtCustomize = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomize == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new LayoutCardHeaderCustomizeBinding((ConstraintLayout) rootView, txtCustomize);
    }
    // txt_customize is the only required lookup, so it is always the id reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
