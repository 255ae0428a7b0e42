/*
 * Gathers the live-video screen's views from the fragment_live layout under a CoordinatorLayout
 * root. These are nested app-bar and go-to-top bindings, the video list, the swipe-refresh
 * wrapper, and the error and progress views. inflate always creates the view unattached and then
 * optionally adds it. bind resolves the six children by id in a set order before calling the
 * private constructor, so a returned binding has every field set.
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

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built by LayoutAppBarBinding.bind from the child with id appBar, so its own view references
   * come from that nested binding.
   */
  @NonNull
  public final LayoutAppBarBinding appBar;

  @NonNull
  public final LayoutFeedGoToTopBinding goToTopLiveLayout;

  @NonNull
  public final RecyclerView rvLiveVideos;

  @NonNull
  public final BrandedSwipeRefreshLayout srlLiveVideos;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  private FragmentLiveBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppBarBinding appBar, @NonNull LayoutFeedGoToTopBinding goToTopLiveLayout,
      @NonNull RecyclerView rvLiveVideos, @NonNull BrandedSwipeRefreshLayout srlLiveVideos,
      @NonNull ErrorMessageView vError, @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.goToTopLiveLayout = goToTopLiveLayout;
    this.rvLiveVideos = rvLiveVideos;
    this.srlLiveVideos = srlLiveVideos;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root then gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      // The view is added after inflation rather than by the inflater, and parent must be non-null
      // on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      // Found as a plain View and handed to the nested binding's bind right away, before later ids
      // are checked.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      LayoutAppBarBinding binding_appBar = LayoutAppBarBinding.bind(appBar);

      id = R.id.go_to_top_live_layout;
      View goToTopLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (goToTopLiveLayout == null) {
        break missingId;
      }
      LayoutFeedGoToTopBinding binding_goToTopLiveLayout = LayoutFeedGoToTopBinding.bind(goToTopLiveLayout);

      id = R.id.rv_live_videos;
      RecyclerView rvLiveVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveVideos == null) {
        break missingId;
      }

      id = R.id.srl_live_videos;
      // The assignment casts the found view, so a view with id srl_live_videos that is not a
      // BrandedSwipeRefreshLayout fails here with ClassCastException.
      BrandedSwipeRefreshLayout srlLiveVideos = ViewBindings.findChildViewById(rootView, id);
      if (srlLiveVideos == null) {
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

      // The CoordinatorLayout cast assumes the layout's root is that type; any other root throws
      // ClassCastException.
      return new FragmentLiveBinding((CoordinatorLayout) rootView, binding_appBar,
          binding_goToTopLiveLayout, rvLiveVideos, srlLiveVideos, vError, vProgress);
    }
    // id holds whichever lookup broke out, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
