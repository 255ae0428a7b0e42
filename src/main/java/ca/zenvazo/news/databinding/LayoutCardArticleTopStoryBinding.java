/*
 * Holds typed references to the views of the top story article card, including a nested binding
 * for the included header. inflate inflates R.layout.layout_card_article_top_story detached,
 * optionally adds it to the parent, and calls bind. bind looks up the optional card and guideline
 * without checks, then requires the poster, description, title, footer, header container and
 * marker in that order. The header container is handed to LayoutCardHeaderTopStoryBinding.bind, so
 * its own children are resolved there. The first required view that is not found produces a
 * NullPointerException naming its ID.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.CardContentFooterView;

public final class LayoutCardArticleTopStoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final FrameLayout card;

  /**
   * Like card, null when the inflated layout has no view with R.id.guideline.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView imgArticlePoster;

  @NonNull
  public final TextView txtArticleDescription;

  @NonNull
  public final TextView txtArticleTitle;

  @NonNull
  public final CardContentFooterView vContentFooter;

  /**
   * A binding object rather than a View; it wraps the v_top_story container found in bind.
   */
  @NonNull
  public final LayoutCardHeaderTopStoryBinding vTopStory;

  @NonNull
  public final View vTopStoryMarker;

  private LayoutCardArticleTopStoryBinding(@NonNull View rootView, @Nullable FrameLayout card,
      @Nullable Guideline guideline, @NonNull ImageView imgArticlePoster,
      @NonNull TextView txtArticleDescription, @NonNull TextView txtArticleTitle,
      @NonNull CardContentFooterView vContentFooter,
      @NonNull LayoutCardHeaderTopStoryBinding vTopStory, @NonNull View vTopStoryMarker) {
    this.rootView = rootView;
    this.card = card;
    this.guideline = guideline;
    this.imgArticlePoster = imgArticlePoster;
    this.txtArticleDescription = txtArticleDescription;
    this.txtArticleTitle = txtArticleTitle;
    this.vContentFooter = vContentFooter;
    this.vTopStory = vTopStory;
    this.vTopStoryMarker = vTopStoryMarker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardArticleTopStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardArticleTopStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding manually keeps bind working on this layout's
    // root instead of the parent.
    View root = inflater.inflate(R.layout.layout_card_article_top_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardArticleTopStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout card = ViewBindings.findChildViewById(rootView, R.id.card);

      // Optional like card: no null check, and id is not touched.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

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
      CardContentFooterView vContentFooter = ViewBindings.findChildViewById(rootView, R.id.v_content_footer);
      if (vContentFooter == null) {
        break missingId;
      }

      // id is set first so a missing header container is reported as v_top_story.
      id = R.id.v_top_story;
      View vTopStory = ViewBindings.findChildViewById(rootView, R.id.v_top_story);
      if (vTopStory == null) {
        break missingId;
      }
      // The header is bound before the marker is looked up, so if this nested bind throws, a
      // missing marker is never reported.
      LayoutCardHeaderTopStoryBinding binding_vTopStory = LayoutCardHeaderTopStoryBinding.bind(vTopStory);

      id = R.id.v_top_story_marker;
      View vTopStoryMarker = ViewBindings.findChildViewById(rootView, R.id.v_top_story_marker);
      if (vTopStoryMarker == null) {
        break missingId;
      }

      return new LayoutCardArticleTopStoryBinding(rootView, card, guideline, imgArticlePoster,
          txtArticleDescription, txtArticleTitle, vContentFooter, binding_vTopStory,
          vTopStoryMarker);
    }
    // Example: a layout missing only v_top_story_marker passes every earlier check and arrives
    // here with id equal to R.id.v_top_story_marker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
