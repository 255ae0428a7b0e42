/*
 * Holds typed references to the views of the small article card layout, resolved once at bind
 * time. Each inflate path inflates R.layout.layout_card_article_small detached, optionally adds it
 * to the parent, and then calls bind. bind tolerates a missing card but requires the poster,
 * description, title and footer, checked in that order. The root is stored as a plain View, and
 * the first required view that is absent produces a NullPointerException naming its resource ID.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.CardContentFooterView;

public final class LayoutCardArticleSmallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Stays null when R.id.card is not present under the root, with no exception.
   */
  @Nullable
  public final FrameLayout card;

  @NonNull
  public final ImageView imgArticlePoster;

  @NonNull
  public final TextView txtArticleDescription;

  @NonNull
  public final TextView txtArticleTitle;

  @NonNull
  public final CardContentFooterView vContentFooter;

  private LayoutCardArticleSmallBinding(@NonNull View rootView, @Nullable FrameLayout card,
      @NonNull ImageView imgArticlePoster, @NonNull TextView txtArticleDescription,
      @NonNull TextView txtArticleTitle, @NonNull CardContentFooterView vContentFooter) {
    this.rootView = rootView;
    this.card = card;
    this.imgArticlePoster = imgArticlePoster;
    this.txtArticleDescription = txtArticleDescription;
    this.txtArticleTitle = txtArticleTitle;
    this.vContentFooter = vContentFooter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardArticleSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardArticleSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root, which is what bind expects; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.layout_card_article_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardArticleSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional lookup: the result is passed on as-is, null included, and id is not updated for
      // it.
      FrameLayout card = ViewBindings.findChildViewById(rootView, R.id.card);

      // From here each required lookup first records its ID in id so the error after the block can
      // name it.
      id = R.id.img_article_poster;
      ImageView imgArticlePoster = ViewBindings.findChildViewById(rootView, R.id.img_article_poster);
      if (imgArticlePoster == null) {
        break missingId;
      }

      id = R.id.txt_article_description;
      TextView txtArticleDescription = ViewBindings.findChildViewById(rootView, R.id.txt_article_description);
      if (txtArticleDescription == null) {
        break missingId;
      }

      id = R.id.txt_article_title;
      TextView txtArticleTitle = ViewBindings.findChildViewById(rootView, R.id.txt_article_title);
      if (txtArticleTitle == null) {
        break missingId;
      }

      id = R.id.v_content_footer;
      // The generic lookup casts to CardContentFooterView, so a view of another type under this ID
      // fails with ClassCastException.
      CardContentFooterView vContentFooter = ViewBindings.findChildViewById(rootView, R.id.v_content_footer);
      if (vContentFooter == null) {
        break missingId;
      }

      return new LayoutCardArticleSmallBinding(rootView, card, imgArticlePoster,
          txtArticleDescription, txtArticleTitle, vContentFooter);
    }
    // Example: if only txt_article_title is absent, the poster and description checks pass and id
    // equals R.id.txt_article_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
