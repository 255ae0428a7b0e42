package ca.zenvazo.news.view.main.home.news;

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

/**
 * Binds the article holder's views. The first four are required and fail when absent or of another
 * type; the last three are optional and stay null when the layout lacks them.
 */
public class NewsItemAdapter$NewsArticleViewHolder_ViewBinding implements Unbinder {
  private NewsItemAdapter.NewsArticleViewHolder target;

  @UiThread
  public NewsItemAdapter$NewsArticleViewHolder_ViewBinding(
      NewsItemAdapter.NewsArticleViewHolder target, View source) {
    this.target = target;

    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_article_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.txt_article_description, "field 'mTextViewDescription'", TextView.class);
    target.mCardContentFooterView = Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_article_poster, "field 'mImageViewPoster'", ImageView.class);
    // Looked up without any type check, so any view under v_top_story is accepted; it is null when
    // absent.
    target.mViewTopStory = source.findViewById(R.id.v_top_story);
    target.mTextViewTopStorySection = Utils.findOptionalViewAsType(source, R.id.txt_top_story_section, "field 'mTextViewTopStorySection'", TextView.class);
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsItemAdapter.NewsArticleViewHolder target = this.target;
    // unbind works only once; a second call throws. All fields are then nulled, including the
    // optional ones.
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
