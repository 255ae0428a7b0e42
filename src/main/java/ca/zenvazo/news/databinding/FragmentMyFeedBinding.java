/*
 * Gives the my-feed screen typed, non-null access to its list, swipe-refresh container, error view
 * and progress view. Callers inflate the layout with either inflate method, which both hand the
 * root to bind, or call bind on a root they already hold. bind finds each view in turn, and any
 * missing one ends in an exception instead of a half-filled instance.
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

public final class FragmentMyFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMyFeed;

  @NonNull
  public final BrandedSwipeRefreshLayout srlMyFeed;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  private FragmentMyFeedBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMyFeed,
      @NonNull BrandedSwipeRefreshLayout srlMyFeed, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.rvMyFeed = rvMyFeed;
    this.srlMyFeed = srlMyFeed;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without LayoutParams taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to size the root; attaching is left to the next step so that
    // bind is handed the layout's root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_my_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFeedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the first is
      // named in the exception; here that is rv_my_feed if it is absent.
      id = R.id.rv_my_feed;
      RecyclerView rvMyFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvMyFeed == null) {
        break missingId;
      }

      id = R.id.srl_my_feed;
      BrandedSwipeRefreshLayout srlMyFeed = ViewBindings.findChildViewById(rootView, id);
      if (srlMyFeed == null) {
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

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentMyFeedBinding((ConstraintLayout) rootView, rvMyFeed, srlMyFeed, vError,
          vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
