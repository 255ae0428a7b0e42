/*
 * View binding for the activity_main layout: a ConstraintLayout root holding a fragment container,
 * a bottom navigation view and its LinearLayout wrapper. The inflate overloads build the view tree
 * and pass its root to bind(). bind() looks up each required child in a fixed order and builds the
 * binding only when all are found. If any is missing, it throws with the resource name of the
 * first absent id.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView castMiniControllerContainer;

  @NonNull
  public final BottomNavigationView navigationBottom;

  @NonNull
  public final LinearLayout navigationBottomContainer;

  /**
   * Private, so instances come only from bind(), which has checked every argument for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView castMiniControllerContainer,
      @NonNull BottomNavigationView navigationBottom,
      @NonNull LinearLayout navigationBottomContainer) {
    this.rootView = rootView;
    this.castMiniControllerContainer = castMiniControllerContainer;
    this.navigationBottom = navigationBottom;
    this.navigationBottomContainer = navigationBottomContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is this layout's root, which bind() searches and casts.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: each failed lookup breaks out with id still set to that lookup, so the
    // error below names that view.
    missingId: {
      id = R.id.cast_mini_controller_container;
      // Searches among rootView's child views for the id; null means the layout has no such view.
      FragmentContainerView castMiniControllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (castMiniControllerContainer == null) {
        break missingId;
      }

      id = R.id.navigation_bottom;
      BottomNavigationView navigationBottom = ViewBindings.findChildViewById(rootView, id);
      if (navigationBottom == null) {
        break missingId;
      }

      id = R.id.navigation_bottom_container;
      LinearLayout navigationBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationBottomContainer == null) {
        break missingId;
      }

      // Reached only when all three views were found; throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, castMiniControllerContainer,
          navigationBottom, navigationBottomContainer);
    }
    // Gives the full name of the first missing id in the form package:id/entry, e.g. ending in
    // id/navigation_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
