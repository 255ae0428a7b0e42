/*
 * Binds the views of a news video card. The title, description, footer and poster are required,
 * while the card frame is optional. The constructor fills the holder's fields from the inflated
 * item. unbind drops the holder reference first and then nulls each field, so a repeated unbind
 * throws.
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

public class CommonMyFeedFragment$CommonItemsAdapter$NewsVideoViewHolder_ViewBinding implements Unbinder {

    private CommonMyFeedFragment.CommonItemsAdapter.NewsVideoViewHolder target;

    @UiThread
    public CommonMyFeedFragment$CommonItemsAdapter$NewsVideoViewHolder_ViewBinding(CommonMyFeedFragment.CommonItemsAdapter.NewsVideoViewHolder target, View source) {
        this.target = target;

        target.mTextViewTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTextViewTitle'", TextView.class);
        target.mTextViewDescription = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_video_description, "field 'mTextViewDescription'", TextView.class);
        target.mCardContentFooterView = (CardContentFooterView) Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
        target.mImageViewPoster = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_video_poster, "field 'mImageViewPoster'", ImageView.class);
        // The optional lookup gives null rather than an exception when the layout has no
        // R.id.card. The holder then listens for clicks on the item view itself.
        target.card = (FrameLayout) Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonMyFeedFragment.CommonItemsAdapter.NewsVideoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewTitle = null;
        target.mTextViewDescription = null;
        target.mCardContentFooterView = null;
        target.mImageViewPoster = null;
        target.card = null;
    }
}
