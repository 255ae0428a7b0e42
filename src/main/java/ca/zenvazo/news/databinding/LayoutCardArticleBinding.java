/*
 * Holds typed references to the views of the article card layout, found once when the binding is
 * created. The inflate overloads inflate R.layout.layout_card_article detached, optionally add it
 * to the parent, and delegate to bind. bind looks up the optional card first, then the poster,
 * description, title and footer, in that order. The root is kept as a plain View with no cast, and
 * the first required view that cannot be found ends bind with a NullPointerException naming its
 * ID.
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

public final class LayoutCardArticleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no view with R.id.card; bind never fails because of it.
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

  private LayoutCardArticleBinding(@NonNull View rootView, @Nullable FrameLayout card,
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
  public static LayoutCardArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards means bind always gets this layout's root,
    // not the parent.
    View root = inflater.inflate(R.layout.layout_card_article, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup has no null check and comes before any id is set, so a missing card is never
      // reported.
      FrameLayout card = ViewBindings.findChildViewById(rootView, R.id.card);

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
      // findChildViewById casts to the requested type, so a view with this ID that is not a
      // CardContentFooterView raises ClassCastException instead of the missing-ID error.
      CardContentFooterView vContentFooter = ViewBindings.findChildViewById(rootView, R.id.v_content_footer);
      if (vContentFooter == null) {
        break missingId;
      }

      return new LayoutCardArticleBinding(rootView, card, imgArticlePoster, txtArticleDescription,
          txtArticleTitle, vContentFooter);
    }
    // Reached only through a break; getResourceName turns the remembered id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
