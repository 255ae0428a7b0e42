/*
 * Adds the views of a most-popular video row on top of the card root and divider that the parent
 * binding sets: the rank number, title, footer, poster and lock icon. Construction binds the
 * parent's fields first and then these five. unbind clears these five and then calls the parent to
 * clear its two.
 */
package ca.zenvazo.news.view.main.home.myfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.CardContentFooterView;

public class CommonMyFeedFragment$CommonItemsAdapter$MostPopularVideoViewHolder_ViewBinding extends CommonMyFeedFragment$CommonItemsAdapter$MostPopularViewHolder_ViewBinding {
  private CommonMyFeedFragment.CommonItemsAdapter.MostPopularVideoViewHolder target;

  @UiThread
  public CommonMyFeedFragment$CommonItemsAdapter$MostPopularVideoViewHolder_ViewBinding(CommonMyFeedFragment.CommonItemsAdapter.MostPopularVideoViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // No casts are needed here because findRequiredViewAsType returns the type given by its class
    // argument.
    target.textViewVideoNumber = Utils.findRequiredViewAsType(source, R.id.txt_video_number, "field 'textViewVideoNumber'", TextView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTextViewTitle'", TextView.class);
    target.mCardContentFooterView = Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_video_poster, "field 'mImageViewPoster'", ImageView.class);
    // The lock icon is required, so every layout used with this holder must contain
    // R.id.img_video_lock.
    target.mImageViewLockIcon = Utils.findRequiredViewAsType(source, R.id.img_video_lock, "field 'mImageViewLockIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonMyFeedFragment.CommonItemsAdapter.MostPopularVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.textViewVideoNumber = null;
    target.mTextViewTitle = null;
    target.mCardContentFooterView = null;
    target.mImageViewPoster = null;
    target.mImageViewLockIcon = null;

    super.unbind();
  }
}
