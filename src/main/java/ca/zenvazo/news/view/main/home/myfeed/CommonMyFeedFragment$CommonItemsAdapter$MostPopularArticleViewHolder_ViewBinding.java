/*
 * Extends the shared most-popular binding with the article-specific views: the rank number, title,
 * footer and poster. The superclass constructor runs first and binds the card root and divider
 * onto the same holder, then this class binds its own four views. unbind works in reverse: it
 * clears its own fields and then lets the superclass clear the shared ones.
 */
package ca.zenvazo.news.view.main.home.myfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.CardContentFooterView;

public class CommonMyFeedFragment$CommonItemsAdapter$MostPopularArticleViewHolder_ViewBinding extends CommonMyFeedFragment$CommonItemsAdapter$MostPopularViewHolder_ViewBinding {
    /**
     * Kept apart from the superclass's own target so each level checks and clears its own
     * reference. The superclass reference is cleared inside super.unbind().
     */
    private CommonMyFeedFragment.CommonItemsAdapter.MostPopularArticleViewHolder target;

    @UiThread
    public CommonMyFeedFragment$CommonItemsAdapter$MostPopularArticleViewHolder_ViewBinding(CommonMyFeedFragment.CommonItemsAdapter.MostPopularArticleViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.textViewArticleNumber = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_article_number, "field 'textViewArticleNumber'", TextView.class);
        target.mTextViewTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_article_title, "field 'mTextViewTitle'", TextView.class);
        target.mCardContentFooterView = (CardContentFooterView) Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
        target.mImageViewPoster = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_article_poster, "field 'mImageViewPoster'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommonMyFeedFragment.CommonItemsAdapter.MostPopularArticleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.textViewArticleNumber = null;
        target.mTextViewTitle = null;
        target.mCardContentFooterView = null;
        target.mImageViewPoster = null;

        // Called last so the card root and divider are released after this level's fields.
        super.unbind();
    }
}
