/*
 * Gathers the home screen's views from the fragment_home layout under a FrameLayout root. These
 * are two nested bindings for the app bar and the go-to-top control, two fragment host frames, a
 * tab strip, a pager, a title text, and the error and progress views. inflate produces the view,
 * and bind resolves every child by id in a fixed order, building the nested bindings as it goes.
 * All fields are set once in the private constructor.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedTabLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding built from the child with id appBar, giving access to that included layout's
   * own views.
   */
  @NonNull
  public final LayoutAppBarBinding appBar;

  @NonNull
  public final FrameLayout flBreakingNewsFragmentHost;

  @NonNull
  public final FrameLayout flHomeTabs;

  /**
   * Nested binding built from the child with id go_to_top_home_layout.
   */
  @NonNull
  public final LayoutFeedGoToTopBinding goToTopHomeLayout;

  @NonNull
  public final TextView mydialogtitle;

  @NonNull
  public final BrandedTabLayout tblHome;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  @NonNull
  public final ViewPager vpHome;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull LayoutAppBarBinding appBar,
      @NonNull FrameLayout flBreakingNewsFragmentHost, @NonNull FrameLayout flHomeTabs,
      @NonNull LayoutFeedGoToTopBinding goToTopHomeLayout, @NonNull TextView mydialogtitle,
      @NonNull BrandedTabLayout tblHome, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress, @NonNull ViewPager vpHome) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flBreakingNewsFragmentHost = flBreakingNewsFragmentHost;
    this.flHomeTabs = flHomeTabs;
    this.goToTopHomeLayout = goToTopHomeLayout;
    this.mydialogtitle = mydialogtitle;
    this.tblHome = tblHome;
    this.vError = vError;
    this.vProgress = vProgress;
    this.vpHome = vpHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root from the parent
    // without adding it; the addView below is the only step that attaches.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      // The include is found as a plain View and bound at once, before the remaining ids are
      // checked.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      LayoutAppBarBinding binding_appBar = LayoutAppBarBinding.bind(appBar);

      id = R.id.fl_breaking_news_fragment_host;
      FrameLayout flBreakingNewsFragmentHost = ViewBindings.findChildViewById(rootView, id);
      if (flBreakingNewsFragmentHost == null) {
        break missingId;
      }

      id = R.id.fl_home_tabs;
      FrameLayout flHomeTabs = ViewBindings.findChildViewById(rootView, id);
      if (flHomeTabs == null) {
        break missingId;
      }

      id = R.id.go_to_top_home_layout;
      View goToTopHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (goToTopHomeLayout == null) {
        break missingId;
      }
      // Same pattern as the app bar: the plain View is wrapped by LayoutFeedGoToTopBinding.bind.
      LayoutFeedGoToTopBinding binding_goToTopHomeLayout = LayoutFeedGoToTopBinding.bind(goToTopHomeLayout);

      id = R.id.mydialogtitle;
      TextView mydialogtitle = ViewBindings.findChildViewById(rootView, id);
      if (mydialogtitle == null) {
        break missingId;
      }

      id = R.id.tbl_home;
      BrandedTabLayout tblHome = ViewBindings.findChildViewById(rootView, id);
      if (tblHome == null) {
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

      id = R.id.vp_home;
      ViewPager vpHome = ViewBindings.findChildViewById(rootView, id);
      if (vpHome == null) {
        break missingId;
      }

      // flBreakingNewsFragmentHost and flHomeTabs have the same type, so swapping them would still
      // compile; their order must match the constructor by hand. The root must be a FrameLayout,
      // or the cast throws ClassCastException.
      return new FragmentHomeBinding((FrameLayout) rootView, binding_appBar,
          flBreakingNewsFragmentHost, flHomeTabs, binding_goToTopHomeLayout, mydialogtitle, tblHome,
          vError, vProgress, vpHome);
    }
    // Reached only by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
