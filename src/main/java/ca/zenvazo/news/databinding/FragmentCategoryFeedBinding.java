/*
 * Wraps the category feed screen, whose CoordinatorLayout root holds two included layouts plus a
 * frame, a list, a swipe refresh layout and error and progress views. The included app bar and
 * go-to-top layouts are kept as their own nested bindings, and the other children are kept as
 * views. bind checks seven ids in a fixed order and builds each nested binding right after its
 * view is found, before the next lookup. If an id is missing, bind stops there and throws with
 * that id's resource name.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class FragmentCategoryFeedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the nested binding for the included app bar, not the view itself; its root is the view
   * found under R.id.appBar.
   */
  @NonNull
  public final LayoutAppBarWithDividerBinding appBar;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * Holds the nested binding for the included go-to-top layout, whose root is the view found under
   * R.id.go_to_top_category_layout.
   */
  @NonNull
  public final LayoutFeedGoToTopBinding goToTopCategoryLayout;

  @NonNull
  public final RecyclerView rvCategoryFeed;

  @NonNull
  public final BrandedSwipeRefreshLayout srlCategoryFeed;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  private FragmentCategoryFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppBarWithDividerBinding appBar, @NonNull FrameLayout frameLayout2,
      @NonNull LayoutFeedGoToTopBinding goToTopCategoryLayout,
      @NonNull RecyclerView rvCategoryFeed, @NonNull BrandedSwipeRefreshLayout srlCategoryFeed,
      @NonNull ErrorMessageView vError, @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.frameLayout2 = frameLayout2;
    this.goToTopCategoryLayout = goToTopCategoryLayout;
    this.rvCategoryFeed = rvCategoryFeed;
    this.srlCategoryFeed = srlCategoryFeed;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and only on request.
    View root = inflater.inflate(R.layout.fragment_category_feed, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      // Looked up as a plain View, because only the nested binding built from it is kept.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // This nested bind runs before the frameLayout2 lookup and every later one, so any failure
      // it raises comes first.
      LayoutAppBarWithDividerBinding appBar_binding = LayoutAppBarWithDividerBinding.bind(appBar);

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.go_to_top_category_layout;
      View goToTopCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (goToTopCategoryLayout == null) {
        break missingId;
      }
      // Built right after its view is found and before the list lookup, following the same order
      // as the app bar.
      LayoutFeedGoToTopBinding goToTopCategoryLayout_binding = LayoutFeedGoToTopBinding.bind(goToTopCategoryLayout);

      id = R.id.rv_category_feed;
      RecyclerView rvCategoryFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryFeed == null) {
        break missingId;
      }

      id = R.id.srl_category_feed;
      BrandedSwipeRefreshLayout srlCategoryFeed = ViewBindings.findChildViewById(rootView, id);
      if (srlCategoryFeed == null) {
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

      // The cast requires a CoordinatorLayout root, and the two nested bindings are passed in
      // place of their views.
      return new FragmentCategoryFeedBinding((CoordinatorLayout) rootView, appBar_binding,
          frameLayout2, goToTopCategoryLayout_binding, rvCategoryFeed, srlCategoryFeed, vError,
          vProgress);
    }
    // Example: if the app bar, frame and go-to-top views are found but rv_category_feed is not, id
    // is R.id.rv_category_feed and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
