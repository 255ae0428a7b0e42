/*
 * Turns the inflated more-section layout into one object that holds its tabs, view pager, tab
 * container, error and progress views. It also holds a nested binding for an included app bar.
 * Both inflate overloads inflate fragment_more and pass the root to bind. bind looks up every view
 * by ID in a fixed order. The app bar's view is wrapped by LayoutAppBarBinding.bind before the
 * remaining views are looked up. A binding is returned only when all six lookups succeed;
 * otherwise the first missing ID is reported through a NullPointerException.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

/**
 * Created only by bind; appBar is itself a binding object, so callers reach the app bar's children
 * through it rather than through fields here.
 */
public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutAppBarBinding appBar;

  @NonNull
  public final FrameLayout flMoreTabs;

  @NonNull
  public final BrandedTabLayout tblMore;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  @NonNull
  public final ViewPager vpMore;

  private FragmentMoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppBarBinding appBar, @NonNull FrameLayout flMoreTabs,
      @NonNull BrandedTabLayout tblMore, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress, @NonNull ViewPager vpMore) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flMoreTabs = flMoreTabs;
    this.tblMore = tblMore;
    this.vError = vError;
    this.vProgress = vProgress;
    this.vpMore = vpMore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller is responsible for placing getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done below so the inflated root,
    // not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // This ID is camelCase, unlike the others, and the result is kept as a plain View because it
      // is wrapped by a nested binding rather than stored directly.
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before fl_more_tabs and the later views are searched, so whatever
      // LayoutAppBarBinding.bind does, including throwing, happens first.
      LayoutAppBarBinding binding_appBar = LayoutAppBarBinding.bind(appBar);

      id = R.id.fl_more_tabs;
      FrameLayout flMoreTabs = ViewBindings.findChildViewById(rootView, id);
      if (flMoreTabs == null) {
        break missingId;
      }

      id = R.id.tbl_more;
      BrandedTabLayout tblMore = ViewBindings.findChildViewById(rootView, id);
      if (tblMore == null) {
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

      // If all earlier views exist but vp_more is missing, id stays R.id.vp_more and that is the
      // name reported below.
      id = R.id.vp_more;
      ViewPager vpMore = ViewBindings.findChildViewById(rootView, id);
      if (vpMore == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentMoreBinding((CoordinatorLayout) rootView, binding_appBar, flMoreTabs,
          tblMore, vError, vProgress, vpMore);
    }
    // Reached only by a break; id names the first missing view, resolved to its package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
