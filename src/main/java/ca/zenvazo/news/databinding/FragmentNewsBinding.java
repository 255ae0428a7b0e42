/*
 * Binds the news screen's layout, rooted in a CoordinatorLayout, to fields for its app bar,
 * go-to-top layout, list, swipe-refresh container, error view and progress view. Two of those
 * fields are themselves binding objects: bind finds each included layout's root by id and passes
 * it to that layout's own bind method. Every inflate call ends in bind, which checks views in a
 * fixed order and throws on the first one not found.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field holds a binding, not a view; the included layout's children are reached through it.
   */
  @NonNull
  public final LayoutAppBarWithDividerBinding appBar;

  /**
   * This is also a nested binding, built from the view found under go_to_top_news_layout.
   */
  @NonNull
  public final LayoutFeedGoToTopBinding goToTopNewsLayout;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final BrandedSwipeRefreshLayout srlNews;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  private FragmentNewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppBarWithDividerBinding appBar,
      @NonNull LayoutFeedGoToTopBinding goToTopNewsLayout, @NonNull RecyclerView rvNews,
      @NonNull BrandedSwipeRefreshLayout srlNews, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.goToTopNewsLayout = goToTopNewsLayout;
    this.rvNews = rvNews;
    this.srlNews = srlNews;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; adding to it happens separately so that the
    // returned root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // A true attachToParent requires a non-null parent, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws escapes this
      // method before rv_news and the later views are checked.
      LayoutAppBarWithDividerBinding binding_appBar = LayoutAppBarWithDividerBinding.bind(appBar);

      id = R.id.go_to_top_news_layout;
      View goToTopNewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goToTopNewsLayout == null) {
        break missingId;
      }
      LayoutFeedGoToTopBinding binding_goToTopNewsLayout = LayoutFeedGoToTopBinding.bind(goToTopNewsLayout);

      id = R.id.rv_news;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.srl_news;
      BrandedSwipeRefreshLayout srlNews = ViewBindings.findChildViewById(rootView, id);
      if (srlNews == null) {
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

      // The cast throws ClassCastException unless the root is a CoordinatorLayout.
      return new FragmentNewsBinding((CoordinatorLayout) rootView, binding_appBar,
          binding_goToTopNewsLayout, rvNews, srlNews, vError, vProgress);
    }
    // For a missing srl_news, id still holds R.id.srl_news here, and the message names it in the
    // form package:id/srl_news.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
