/*
 * Binds the gallery holder's title, video count and poster views, plus an optional card frame, and
 * nulls them in unbind. Note that the gallery layouts use their own ids (txt_gallery_title,
 * img_gallery_poster), not the video card ids. Required ids that are missing or mistyped throw
 * IllegalStateException during holder creation.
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

public class VideoItemAdapter$VideoGalleryViewHolder_ViewBinding implements Unbinder {
  private VideoItemAdapter.VideoGalleryViewHolder target;

  @UiThread
  public VideoItemAdapter$VideoGalleryViewHolder_ViewBinding(
      VideoItemAdapter.VideoGalleryViewHolder target, View source) {
    this.target = target;

    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_gallery_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewVideoCount = Utils.findRequiredViewAsType(source, R.id.txt_video_count, "field 'mTextViewVideoCount'", TextView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_gallery_poster, "field 'mImageViewPoster'", ImageView.class);
    // Null when the layout has no R.id.card; clicks then go to itemView.
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemAdapter.VideoGalleryViewHolder target = this.target;
    // Once target is null the binding is spent, and further unbind calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewVideoCount = null;
    target.mImageViewPoster = null;
    target.card = null;
  }
}
