/*
 * Gives typed access to the child views of the layout_card_my_feed_most_popular_article layout: a
 * poster image, number and title text, two divider views and a content footer. Either inflate
 * overload ends in bind, which looks each view up once. bind then either returns a filled instance
 * or throws a NullPointerException naming the first required ID it could not find. Only cardRoot
 * may be absent.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.CardContentFooterView;

public final class LayoutCardMyFeedMostPopularArticleBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; every lookup in bind searches beneath it.
   */
  @NonNull
  private final View rootView;

  /**
   * Never null-checked in bind, so it is null when the layout has no view with this ID.
   */
  @Nullable
  public final ConstraintLayout cardRoot;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgArticlePoster;

  @NonNull
  public final TextView txtArticleNumber;

  @NonNull
  public final TextView txtArticleTitle;

  @NonNull
  public final View vArticleNumberDivider;

  @NonNull
  public final CardContentFooterView vContentFooter;

  /**
   * Only bind calls this, and only after the six required views were found.
   */
  private LayoutCardMyFeedMostPopularArticleBinding(@NonNull View rootView,
      @Nullable ConstraintLayout cardRoot, @NonNull View divider, @NonNull ImageView imgArticlePoster,
      @NonNull TextView txtArticleNumber, @NonNull TextView txtArticleTitle,
      @NonNull View vArticleNumberDivider, @NonNull CardContentFooterView vContentFooter) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.divider = divider;
    this.imgArticlePoster = imgArticlePoster;
    this.txtArticleNumber = txtArticleNumber;
    this.txtArticleTitle = txtArticleTitle;
    this.vArticleNumberDivider = vArticleNumberDivider;
    this.vContentFooter = vContentFooter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardMyFeedMostPopularArticleBinding inflate(@NonNull
      LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardMyFeedMostPopularArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens below, so the returned binding
    // always wraps the card root rather than the parent.
    View root = inflater.inflate(R.layout.layout_card_my_feed_most_popular_article, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardMyFeedMostPopularArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null required view breaks out to the throw after this block, and id keeps the ID that
    // failed.
    missingId: {
      id = R.id.cardRoot;
      // Optional lookup, so a null here does not break.
      ConstraintLayout cardRoot = ViewBindings.findChildViewById(rootView, id);

      id = R.id.divider;
      // First required check: if divider and the title are both missing, only divider is reported.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_article_poster;
      ImageView imgArticlePoster = ViewBindings.findChildViewById(rootView, id);
      if (imgArticlePoster == null) {
        break missingId;
      }

      id = R.id.txt_article_number;
      TextView txtArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleNumber == null) {
        break missingId;
      }

      id = R.id.txt_article_title;
      TextView txtArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTitle == null) {
        break missingId;
      }

      id = R.id.v_article_number_divider;
      View vArticleNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (vArticleNumberDivider == null) {
        break missingId;
      }

      id = R.id.v_content_footer;
      CardContentFooterView vContentFooter = ViewBindings.findChildViewById(rootView, id);
      if (vContentFooter == null) {
        break missingId;
      }

      // Reached only when all six required views were found.
      return new LayoutCardMyFeedMostPopularArticleBinding(rootView, cardRoot, divider,
          imgArticlePoster, txtArticleNumber, txtArticleTitle, vArticleNumberDivider,
          vContentFooter);
    }
    // Turns the numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
