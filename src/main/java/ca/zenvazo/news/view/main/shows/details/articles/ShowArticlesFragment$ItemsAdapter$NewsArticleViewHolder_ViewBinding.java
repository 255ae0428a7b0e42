/*
 * Fills the article holder's view fields from whichever article card layout was inflated, and
 * nulls them again on unbind. Four views are required, and three are optional because the layout
 * may not contain them. The holder's onBind relies on the optional fields being null when they are
 * missing.
 */
package ca.zenvazo.news.view.main.shows.details.articles;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.CardContentFooterView;

public class ShowArticlesFragment$ItemsAdapter$NewsArticleViewHolder_ViewBinding implements Unbinder {
  private ShowArticlesFragment.ItemsAdapter.NewsArticleViewHolder target;

  @UiThread
  public ShowArticlesFragment$ItemsAdapter$NewsArticleViewHolder_ViewBinding(
      ShowArticlesFragment.ItemsAdapter.NewsArticleViewHolder target, View source) {
    this.target = target;

    // Title, description, footer and poster must exist in the inflated layout, or binding throws
    // IllegalStateException naming the field.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_article_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.txt_article_description, "field 'mTextViewDescription'", TextView.class);
    target.mCardContentFooterView = Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_article_poster, "field 'mImageViewPoster'", ImageView.class);
    // findViewById and findOptionalViewAsType leave the field null when the id is absent, so
    // mViewTopStory, mTextViewTopStorySection and card can be null.
    target.mViewTopStory = source.findViewById(R.id.v_top_story);
    target.mTextViewTopStorySection = Utils.findOptionalViewAsType(source, R.id.txt_top_story_section, "field 'mTextViewTopStorySection'", TextView.class);
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowArticlesFragment.ItemsAdapter.NewsArticleViewHolder target = this.target;
    // Throws if bindings were already cleared, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewDescription = null;
    target.mCardContentFooterView = null;
    target.mImageViewPoster = null;
    target.mViewTopStory = null;
    target.mTextViewTopStorySection = null;
    target.card = null;
  }
}
