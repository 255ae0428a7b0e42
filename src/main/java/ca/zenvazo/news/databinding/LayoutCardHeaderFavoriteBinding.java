/*
 * Gives typed access to the ConstraintLayout root and the one TextView txtFavorite of
 * layout_card_header_favorite. inflate creates the view detached, adds it to the parent on
 * request, and delegates to bind. bind requires txtFavorite and throws NullPointerException
 * carrying its resource name when it is absent.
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

public final class LayoutCardHeaderFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtFavorite;

  private LayoutCardHeaderFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtFavorite) {
    this.rootView = rootView;
    this.txtFavorite = txtFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardHeaderFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardHeaderFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate yields this layout's root; a null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_card_header_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardHeaderFavoriteBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.txt_favorite;
      TextView txtFavorite = ViewBindings.findChildViewById(rootView, id);
      if (txtFavorite == null) {
        break missingId;
      }

      // The cast expects the top element to be a ConstraintLayout.
      return new LayoutCardHeaderFavoriteBinding((ConstraintLayout) rootView, txtFavorite);
    }
    // Only txt_favorite can be missing here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
