/*
 * Wraps the most-popular divider layout, whose FrameLayout root has no child views bound, so the
 * binding only holds and returns that root. It follows the same path as the other card bindings:
 * inflate the layout detached, optionally add it to the parent, then bind.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zenvazo.news.R;

public final class LayoutCardHeaderMostPopularDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutCardHeaderMostPopularDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardHeaderMostPopularDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardHeaderMostPopularDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_header_most_popular_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardHeaderMostPopularDividerBinding bind(@NonNull View rootView) {
    // There is no child lookup to fail, so the root itself is the only thing checked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FrameLayout.
    return new LayoutCardHeaderMostPopularDividerBinding((FrameLayout) rootView);
  }
}
