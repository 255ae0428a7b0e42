/*
 * Wraps the most-popular layout in an object whose public fields hold its list, swipe-refresh
 * container, error view and progress view. Both inflate methods end in bind, and bind can also
 * take a root inflated elsewhere. bind looks the four views up in a fixed order and calls the
 * private constructor only after all are found, so an instance never holds a null field.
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
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class FragmentMostPopularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other public fields, this is set once by the constructor and never reassigned.
   */
  @NonNull
  public final RecyclerView rvMostPopular;

  @NonNull
  public final BrandedSwipeRefreshLayout srlMostPopular;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  private FragmentMostPopularBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMostPopular, @NonNull BrandedSwipeRefreshLayout srlMostPopular,
      @NonNull ErrorMessageView vError, @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.rvMostPopular = rvMostPopular;
    this.srlMostPopular = srlMostPopular;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMostPopularBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater builds no LayoutParams for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMostPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams, while false keeps the
    // returned view as the layout root, not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_most_popular, parent, false);
    // A true attachToParent needs a non-null parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMostPopularBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      id = R.id.rv_most_popular;
      RecyclerView rvMostPopular = ViewBindings.findChildViewById(rootView, id);
      if (rvMostPopular == null) {
        break missingId;
      }

      id = R.id.srl_most_popular;
      BrandedSwipeRefreshLayout srlMostPopular = ViewBindings.findChildViewById(rootView, id);
      if (srlMostPopular == null) {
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

      return new FragmentMostPopularBinding((ConstraintLayout) rootView, rvMostPopular,
          srlMostPopular, vError, vProgress);
    }
    // For example, if srl_most_popular is absent, id still holds its value and the message names
    // it in the form package:id/srl_most_popular; the error and progress views are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
