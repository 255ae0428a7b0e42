/*
 * View binding for the dialog_customize_my_feed_favorites layout: a header brought in through an
 * included layout, a favorites list, an error view and a progress view under a ConstraintLayout
 * root. bind() checks the required views in order: bar_layout, rv_favorites, v_error, then
 * v_progress. It builds the binding only when all four exist; otherwise it throws with the name of
 * the first missing id. The header is exposed as its own LayoutDialogHeaderBinding, not as a raw
 * view.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class DialogCustomizeMyFeedFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutDialogHeaderBinding barLayout;

  @NonNull
  public final RecyclerView rvFavorites;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  /**
   * Private; bind() is the only caller and supplies non-null views.
   */
  private DialogCustomizeMyFeedFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutDialogHeaderBinding barLayout, @NonNull RecyclerView rvFavorites,
      @NonNull ErrorMessageView vError, @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.rvFavorites = rvFavorites;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomizeMyFeedFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomizeMyFeedFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind() receives the layout's own root, then attached by hand if
    // asked.
    View root = inflater.inflate(R.layout.dialog_customize_my_feed_favorites, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomizeMyFeedFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each null lookup breaks out with id still holding that view's id, which the
    // exception then names.
    missingId: {
      id = R.id.bar_layout;
      // The include's root carries the bar_layout id, so a plain View is fetched and then wrapped
      // in its own binding.
      View barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }
      // Runs before the other lookups, so a problem inside the header shows up before any missing
      // list, error or progress view.
      LayoutDialogHeaderBinding binding_barLayout = LayoutDialogHeaderBinding.bind(barLayout);

      id = R.id.rv_favorites;
      RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorites == null) {
        break missingId;
      }

      id = R.id.v_error;
      ErrorMessageView vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }

      id = R.id.v_progress;
      ProgressView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new DialogCustomizeMyFeedFavoritesBinding((ConstraintLayout) rootView,
          binding_barLayout, rvFavorites, vError, vProgress);
    }
    // Full resource name of the first missing id, e.g. one ending in id/rv_favorites.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
