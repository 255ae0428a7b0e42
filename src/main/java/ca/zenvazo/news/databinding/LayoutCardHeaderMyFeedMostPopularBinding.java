/*
 * Binds the my-feed most-popular header, whose layout root is itself the header TextView. No child
 * lookup happens: bind casts the root and stores the same object as both the root and
 * txtMostPopularHeader, so text set through either field changes one view.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zenvazo.news.R;

public final class LayoutCardHeaderMyFeedMostPopularBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtMostPopularHeader;

  private LayoutCardHeaderMyFeedMostPopularBinding(@NonNull TextView rootView,
      @NonNull TextView txtMostPopularHeader) {
    this.rootView = rootView;
    this.txtMostPopularHeader = txtMostPopularHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardHeaderMyFeedMostPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardHeaderMyFeedMostPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the TextView root rather than the parent, which the
    // casts in bind rely on.
    View root = inflater.inflate(R.layout.layout_card_header_my_feed_most_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardHeaderMyFeedMostPopularBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView txtMostPopularHeader = (TextView) rootView;

    return new LayoutCardHeaderMyFeedMostPopularBinding((TextView) rootView, txtMostPopularHeader);
  }
}
