/*
 * Binds the watch_fragment layout, whose FrameLayout root holds an app bar, a go-to-top block, a
 * branded tab strip, error and progress views and a ViewPager. inflate builds the view tree and
 * defers to bind, which finds each child by ID, wraps the two included layouts in their own
 * binding classes and passes everything to the private constructor. A missing child stops bind
 * with a NullPointerException naming the first absent ID, so a built binding has every field set.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedTabLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class WatchFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the app bar include rather than the raw view; its inner views are reached
   * through this object.
   */
  @NonNull
  public final LayoutAppBarBinding appBar;

  /**
   * Also a nested binding, built by LayoutFeedGoToTopBinding.bind from the view found under
   * go_to_top_watch_layout.
   */
  @NonNull
  public final LayoutFeedGoToTopBinding goToTopWatchLayout;

  @NonNull
  public final BrandedTabLayout tblWatch;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  @NonNull
  public final ViewPager vpWatch;

  private WatchFragmentBinding(@NonNull FrameLayout rootView, @NonNull LayoutAppBarBinding appBar,
      @NonNull LayoutFeedGoToTopBinding goToTopWatchLayout, @NonNull BrandedTabLayout tblWatch,
      @NonNull ErrorMessageView vError, @NonNull ProgressView vProgress, @NonNull ViewPager vpWatch
      ) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.goToTopWatchLayout = goToTopWatchLayout;
    this.tblWatch = tblWatch;
    this.vError = vError;
    this.vProgress = vProgress;
    this.vpWatch = vpWatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; when attachToParent is true the view is
   * added to it directly, which requires a non-null parent.
   */
  @NonNull
  public static WatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.watch_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // Checks follow field order, so with both v_error and vp_watch missing, the message names
    // v_error.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The include is wrapped right after it is found, so LayoutAppBarBinding.bind runs even if a
      // later child turns out to be missing.
      LayoutAppBarBinding binding_appBar = LayoutAppBarBinding.bind(appBar);

      id = R.id.go_to_top_watch_layout;
      View goToTopWatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (goToTopWatchLayout == null) {
        break missingId;
      }
      LayoutFeedGoToTopBinding binding_goToTopWatchLayout = LayoutFeedGoToTopBinding.bind(goToTopWatchLayout);

      id = R.id.tbl_watch;
      BrandedTabLayout tblWatch = ViewBindings.findChildViewById(rootView, id);
      if (tblWatch == null) {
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

      id = R.id.vp_watch;
      ViewPager vpWatch = ViewBindings.findChildViewById(rootView, id);
      if (vpWatch == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-FrameLayout root, and only after all six
      // lookups have succeeded.
      return new WatchFragmentBinding((FrameLayout) rootView, binding_appBar,
          binding_goToTopWatchLayout, tblWatch, vError, vProgress, vpWatch);
    }
    // id holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
