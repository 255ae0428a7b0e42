/*
 * Gives typed access to the ConstraintLayout root and the single TextView txtSeeAll of
 * layout_card_footer_most_popular_see_all. The inflate overloads inflate the layout detached,
 * attach the root to the parent only on request, and delegate to bind. bind finds txtSeeAll by id
 * and throws NullPointerException with the resource name when it is absent.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

public final class LayoutCardFooterMostPopularSeeAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtSeeAll;

  private LayoutCardFooterMostPopularSeeAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtSeeAll) {
    this.rootView = rootView;
    this.txtSeeAll = txtSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardFooterMostPopularSeeAllBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardFooterMostPopularSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return this layout's root instead of the parent; the attaching is
    // done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_footer_most_popular_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardFooterMostPopularSeeAllBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.txt_see_all;
      TextView txtSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAll == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a ConstraintLayout.
      return new LayoutCardFooterMostPopularSeeAllBinding((ConstraintLayout) rootView, txtSeeAll);
    }
    // txt_see_all is the only lookup, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
