/*
 * Binds the title, description, footer, poster and the two top-story views of an article row to
 * its holder, then nulls all six on unbind. The first four are required and throw if absent. The
 * two top-story views are looked up without that check and may stay null, which the holder checks
 * for before using them.
 */
package ca.zenvazo.news.view.main.home.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.cp24.R;
import ca.zenvazo.news.util.ui.CardContentFooterView;

public class NewsFragment$ItemsAdapter$NewsArticleViewHolder_ViewBinding implements Unbinder {
  private NewsFragment.ItemsAdapter.NewsArticleViewHolder target;

  @UiThread
  public NewsFragment$ItemsAdapter$NewsArticleViewHolder_ViewBinding(
      NewsFragment.ItemsAdapter.NewsArticleViewHolder target, View source) {
    this.target = target;

    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_article_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.txt_article_description, "field 'mTextViewDescription'", TextView.class);
    target.mCardContentFooterView = Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_article_poster, "field 'mImageViewPoster'", ImageView.class);
    // Plain findViewById gives null when the layout has no R.id.v_top_story, matching the holder's
    // @Nullable field; onBind touches it only when both top-story views are non-null.
    target.mViewTopStory = source.findViewById(R.id.v_top_story);
    // Optional lookup: a missing view leaves the field null instead of throwing, but a view of the
    // wrong type still fails.
    target.mTextViewTopStorySection = Utils.findOptionalViewAsType(source, R.id.txt_top_story_section, "field 'mTextViewTopStorySection'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragment.ItemsAdapter.NewsArticleViewHolder target = this.target;
    // Target is nulled before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewDescription = null;
    target.mCardContentFooterView = null;
    target.mImageViewPoster = null;
    target.mViewTopStory = null;
    target.mTextViewTopStorySection = null;
  }
}
