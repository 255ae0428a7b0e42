/*
 * Binds the show-episode holder's title, footer, poster and lock-icon views from its item view and
 * releases them in unbind. Required ids must exist with the declared types or construction throws
 * IllegalStateException, so a layout change has to keep them. The card frame is looked up as
 * optional and stays null when the layout omits it.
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

public class VideoItemAdapter$ShowEpisodesViewHolder_ViewBinding implements Unbinder {
  private VideoItemAdapter.ShowEpisodesViewHolder target;

  @UiThread
  public VideoItemAdapter$ShowEpisodesViewHolder_ViewBinding(
      VideoItemAdapter.ShowEpisodesViewHolder target, View source) {
    this.target = target;

    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTextViewTitle'", TextView.class);
    target.mCardContentFooterView = Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_video_poster, "field 'mImageViewPoster'", ImageView.class);
    target.mImageViewLockIcon = Utils.findRequiredViewAsType(source, R.id.img_video_lock, "field 'mImageViewLockIcon'", ImageView.class);
    // Optional lookup: the full and mini show-episode layouts may differ here, and a null card
    // makes the holder register clicks on itemView instead.
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemAdapter.ShowEpisodesViewHolder target = this.target;
    // Guards against a double unbind; target doubles as the "still bound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mCardContentFooterView = null;
    target.mImageViewPoster = null;
    target.mImageViewLockIcon = null;
    target.card = null;
  }
}
