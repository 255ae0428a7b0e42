/*
 * Fills the live-video holder's title, description, poster and lock fields from the item view and
 * clears all of them on unbind. The four required lookups throw IllegalStateException when their
 * id is absent or has the wrong type. The card lookup is optional, because only some live layouts
 * contain R.id.card.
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

public class VideoItemAdapter$LiveVideoViewHolder_ViewBinding implements Unbinder {
  private VideoItemAdapter.LiveVideoViewHolder target;

  @UiThread
  public VideoItemAdapter$LiveVideoViewHolder_ViewBinding(VideoItemAdapter.LiveVideoViewHolder target,
      View source) {
    this.target = target;

    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.txt_video_description, "field 'mTextViewDescription'", TextView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_video_poster, "field 'mImageViewPoster'", ImageView.class);
    target.mImageViewLockIcon = Utils.findRequiredViewAsType(source, R.id.img_video_lock, "field 'mImageViewLockIcon'", ImageView.class);
    // Returns null when the inflated layout has no R.id.card, which is why the holder's click code
    // falls back to itemView.
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemAdapter.LiveVideoViewHolder target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewDescription = null;
    target.mImageViewPoster = null;
    target.mImageViewLockIcon = null;
    target.card = null;
  }
}
