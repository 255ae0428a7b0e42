/*
 * Gives callers typed references to the views of the app bar layout, found once instead of by
 * repeated searches. Both inflate overloads inflate R.layout.layout_app_bar_with_divider without
 * attaching it, add the root to the parent themselves when asked, and then pass it to bind. bind
 * treats the root as the AppBarLayout and looks up the toolbar, then the divider. It throws a
 * NullPointerException that names the first ID it cannot find.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

import com.google.android.material.appbar.AppBarLayout;

public final class LayoutAppBarWithDividerBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarDivider;

  private LayoutAppBarWithDividerBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppBarWithDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppBarWithDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root rather than the parent, so bind
    // always receives the AppBarLayout; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_app_bar_with_divider, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppBarWithDividerBinding bind(@NonNull View rootView) {
    // appBar and rootView become the same object; a root of any other type fails here with a
    // ClassCastException.
    AppBarLayout appBar = (AppBarLayout) rootView;

    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view; a layout
    // without toolbar_divider exits with id equal to R.id.toolbar_divider.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, R.id.toolbar_divider);
      if (toolbarDivider == null) {
        break missingId;
      }

      return new LayoutAppBarWithDividerBinding((AppBarLayout) rootView, appBar, toolbar,
          toolbarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
