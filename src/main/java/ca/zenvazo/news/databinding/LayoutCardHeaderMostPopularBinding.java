/*
 * Wraps the inflated most-popular header, a ConstraintLayout holding one required TextView. Both
 * inflate overloads end in bind, which looks the header up by id once and stores it, so callers
 * read txtMostPopularHeader instead of searching the tree again. A layout without that id fails at
 * bind time, not later.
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

public final class LayoutCardHeaderMostPopularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView txtMostPopularHeader;

  private LayoutCardHeaderMostPopularBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtMostPopularHeader) {
    this.rootView_ = rootView;
    this.txtMostPopularHeader = txtMostPopularHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutCardHeaderMostPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardHeaderMostPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs. A given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_card_header_most_popular, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardHeaderMostPopularBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.txt_most_popular_header;
      TextView txtMostPopularHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtMostPopularHeader == null) {
        break missingId;
      }

      return new LayoutCardHeaderMostPopularBinding((ConstraintLayout) rootView,
          txtMostPopularHeader);
    }
    // Turns the int id into its full resource name in package:id/entry form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
