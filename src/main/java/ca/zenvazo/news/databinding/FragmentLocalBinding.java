/*
 * Gathers the local-news screen's views from the fragment_local layout under a CoordinatorLayout
 * root. These include nested app-bar and go-to-top bindings, a cities button, two fragment host
 * frames, two LinearLayout containers, a tab strip, a pager, and the error and progress views.
 * inflate creates the view, and bind checks the eleven ids one by one, wrapping the two included
 * layouts in their own bindings as they are found. Any absent id stops the lookup with an
 * exception naming it; otherwise the private constructor stores every reference once.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedTabLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class FragmentLocalBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding created from the appBar child during bind.
   */
  @NonNull
  public final LayoutAppBarBinding appBar;

  @NonNull
  public final Button btnCities;

  @NonNull
  public final FrameLayout flBreakingNewsFragmentHost;

  /**
   * Nested binding created from the go_to_top_local_layout child during bind.
   */
  @NonNull
  public final LayoutFeedGoToTopBinding goToTopLocalLayout;

  @NonNull
  public final LinearLayout localCityNewsContainer;

  @NonNull
  public final FrameLayout selectLocalCityFragmentHost;

  @NonNull
  public final BrandedTabLayout tblLocal;

  /**
   * Looked up on its own by id tbl_local_container; bind does not check how it relates to
   * tblLocal.
   */
  @NonNull
  public final LinearLayout tblLocalContainer;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  @NonNull
  public final ViewPager vpLocal;

  private FragmentLocalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppBarBinding appBar, @NonNull Button btnCities,
      @NonNull FrameLayout flBreakingNewsFragmentHost,
      @NonNull LayoutFeedGoToTopBinding goToTopLocalLayout,
      @NonNull LinearLayout localCityNewsContainer,
      @NonNull FrameLayout selectLocalCityFragmentHost, @NonNull BrandedTabLayout tblLocal,
      @NonNull LinearLayout tblLocalContainer, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress, @NonNull ViewPager vpLocal) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCities = btnCities;
    this.flBreakingNewsFragmentHost = flBreakingNewsFragmentHost;
    this.goToTopLocalLayout = goToTopLocalLayout;
    this.localCityNewsContainer = localCityNewsContainer;
    this.selectLocalCityFragmentHost = selectLocalCityFragmentHost;
    this.tblLocal = tblLocal;
    this.tblLocalContainer = tblLocalContainer;
    this.vError = vError;
    this.vProgress = vProgress;
    this.vpLocal = vpLocal;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true and a null parent, the addView below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Bound as soon as it is found, so the nested binding's work runs before btn_cities and the
      // later ids are checked.
      LayoutAppBarBinding binding_appBar = LayoutAppBarBinding.bind(appBar);

      // Each step overwrites id before its lookup. The message therefore names the view that is
      // absent, never an earlier one that was found.
      id = R.id.btn_cities;
      Button btnCities = ViewBindings.findChildViewById(rootView, id);
      if (btnCities == null) {
        break missingId;
      }

      id = R.id.fl_breaking_news_fragment_host;
      FrameLayout flBreakingNewsFragmentHost = ViewBindings.findChildViewById(rootView, id);
      if (flBreakingNewsFragmentHost == null) {
        break missingId;
      }

      id = R.id.go_to_top_local_layout;
      View goToTopLocalLayout = ViewBindings.findChildViewById(rootView, id);
      if (goToTopLocalLayout == null) {
        break missingId;
      }
      // Same pattern as the app bar: the plain View is wrapped by LayoutFeedGoToTopBinding.bind.
      LayoutFeedGoToTopBinding binding_goToTopLocalLayout = LayoutFeedGoToTopBinding.bind(goToTopLocalLayout);

      id = R.id.local_city_news_container;
      LinearLayout localCityNewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (localCityNewsContainer == null) {
        break missingId;
      }

      id = R.id.select_local_city_fragment_host;
      FrameLayout selectLocalCityFragmentHost = ViewBindings.findChildViewById(rootView, id);
      if (selectLocalCityFragmentHost == null) {
        break missingId;
      }

      id = R.id.tbl_local;
      BrandedTabLayout tblLocal = ViewBindings.findChildViewById(rootView, id);
      if (tblLocal == null) {
        break missingId;
      }

      id = R.id.tbl_local_container;
      LinearLayout tblLocalContainer = ViewBindings.findChildViewById(rootView, id);
      if (tblLocalContainer == null) {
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

      id = R.id.vp_local;
      ViewPager vpLocal = ViewBindings.findChildViewById(rootView, id);
      if (vpLocal == null) {
        break missingId;
      }

      // Arguments follow the lookup order. The two FrameLayouts share a type, and so do the two
      // LinearLayouts, so swapping either pair would still compile; the order must be kept by
      // hand.
      return new FragmentLocalBinding((CoordinatorLayout) rootView, binding_appBar, btnCities,
          flBreakingNewsFragmentHost, binding_goToTopLocalLayout, localCityNewsContainer,
          selectLocalCityFragmentHost, tblLocal, tblLocalContainer, vError, vProgress, vpLocal);
    }
    // Resolved through the root's resources, so the message shows the full resource name rather
    // than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
