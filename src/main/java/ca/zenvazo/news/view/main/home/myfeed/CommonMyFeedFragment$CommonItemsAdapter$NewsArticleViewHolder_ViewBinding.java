/*
 * Binds the views of an article card onto its holder and clears them on unbind. The title,
 * description, poster and footer are required in every layout that uses this holder. The top-story
 * strip, its section label and the card frame are looked up without failing, because they may be
 * missing from some of the layouts mapped to this holder, and the holder null-checks them before
 * use.
 */
package ca.zenvazo.news.view.main.home.myfeed;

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

public class CommonMyFeedFragment$CommonItemsAdapter$NewsArticleViewHolder_ViewBinding implements Unbinder {

    private CommonMyFeedFragment.CommonItemsAdapter.NewsArticleViewHolder target;

    @UiThread
    public CommonMyFeedFragment$CommonItemsAdapter$NewsArticleViewHolder_ViewBinding(CommonMyFeedFragment.CommonItemsAdapter.NewsArticleViewHolder target, View source) {
        this.target = target;
        target.mTextViewTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_article_title, "field 'mTextViewTitle'", TextView.class);
        target.mTextViewDescription = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_article_description, "field 'mTextViewDescription'", TextView.class);
        target.mImageViewPoster = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_article_poster, "field 'mImageViewPoster'", ImageView.class);
        target.mCardContentFooterView = (CardContentFooterView) Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
        // findViewById returns null when the id is missing, and the holder then skips its
        // top-story step.
        target.mViewTopStory = source.findViewById(R.id.v_top_story);
        target.mTextViewTopStorySection = (TextView) Utils.findOptionalViewAsType(source, R.id.txt_top_story_section, "field 'mTextViewTopStorySection'", TextView.class);
        // When card is null, the holder attaches its click listener to the whole item view
        // instead.
        target.card = (FrameLayout) Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonMyFeedFragment.CommonItemsAdapter.NewsArticleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTextViewTitle = null;
        target.mTextViewDescription = null;
        target.mImageViewPoster = null;
        target.mCardContentFooterView = null;
        target.mViewTopStory = null;
        target.mTextViewTopStorySection = null;
        target.card = null;
    }
}
