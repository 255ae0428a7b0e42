/*
 * Binds the six view fields of the on-demand video holder: title, description, footer, poster,
 * lock icon and an optional card. unbind nulls each of them. A layout used with this holder must
 * contain every required id with the matching view class; otherwise the constructor throws
 * IllegalStateException while the RecyclerView is creating the holder. The card is the only
 * optional view.
 */
package ca.zenvazo.news.view.main.home.videos;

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

public class VideoItemAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoItemAdapter.VideoViewHolder target;

  @UiThread
  public VideoItemAdapter$VideoViewHolder_ViewBinding(VideoItemAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.txt_video_description, "field 'mTextViewDescription'", TextView.class);
    target.mCardContentFooterView = Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_video_poster, "field 'mImageViewPoster'", ImageView.class);
    target.mImageViewLockIcon = Utils.findRequiredViewAsType(source, R.id.img_video_lock, "field 'mImageViewLockIcon'", ImageView.class);
    // Optional because only some video layouts wrap the content in R.id.card; a null result
    // switches the click target to itemView.
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemAdapter.VideoViewHolder target = this.target;
    // target acts as the bound flag, so calling unbind twice throws rather than failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewDescription = null;
    target.mCardContentFooterView = null;
    target.mImageViewPoster = null;
    target.mImageViewLockIcon = null;
    target.card = null;
  }
}
