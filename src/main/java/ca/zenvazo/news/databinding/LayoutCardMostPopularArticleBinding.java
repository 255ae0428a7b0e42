/*
 * Binds the most-popular article card: a poster image, a rank number with its own divider, a
 * title, a general divider and a CardContentFooterView, plus an optional FrameLayout card. bind
 * resolves the children by id and passes them to the private constructor. Six of the seven lookups
 * must succeed, while the card lookup may return null and the binding still forms.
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

public final class LayoutCardMostPopularArticleBinding implements ViewBinding {
  /**
   * The root is never cast, so a different root type in the layout cannot cause a
   * ClassCastException here.
   */
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no view with the card id, so callers must check it before
   * use.
   */
  @Nullable
  public final FrameLayout card;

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

  /**
   * The view under v_content_footer must be a CardContentFooterView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardContentFooterView vContentFooter;

  private LayoutCardMostPopularArticleBinding(@NonNull View rootView, @Nullable FrameLayout card,
      @NonNull View divider, @NonNull ImageView imgArticlePoster, @NonNull TextView txtArticleNumber,
      @NonNull TextView txtArticleTitle, @NonNull View vArticleNumberDivider,
      @NonNull CardContentFooterView vContentFooter) {
    this.rootView = rootView;
    this.card = card;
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
  public static LayoutCardMostPopularArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardMostPopularArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_most_popular_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardMostPopularArticleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The card is optional and may be absent in some layout variants.
      FrameLayout card = ViewBindings.findChildViewById(rootView, R.id.card);

      // Each required lookup records its id first. With card and divider both missing, the error
      // names divider.
      id = R.id.divider;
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

      // rootView is passed uncast, unlike the other card bindings.
      return new LayoutCardMostPopularArticleBinding(rootView, card, divider, imgArticlePoster,
          txtArticleNumber, txtArticleTitle, vArticleNumberDivider, vContentFooter);
    }
    // Reports the id left by the failed required lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
