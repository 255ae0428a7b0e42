/*
 * Wraps the FrameLayout root of layout_card_footer_my_feed_most_popular_divider and binds no child
 * views. inflate creates the view detached, attaches it to the parent when asked, and hands it to
 * bind, which rejects null and casts.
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

public final class LayoutCardFooterMyFeedMostPopularDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutCardFooterMyFeedMostPopularDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardFooterMyFeedMostPopularDividerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardFooterMyFeedMostPopularDividerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true, the parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.layout_card_footer_my_feed_most_popular_divider, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardFooterMyFeedMostPopularDividerBinding bind(@NonNull View rootView) {
    // A null rootView is rejected by name, and a root of another type throws ClassCastException at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCardFooterMyFeedMostPopularDividerBinding((FrameLayout) rootView);
  }
}
