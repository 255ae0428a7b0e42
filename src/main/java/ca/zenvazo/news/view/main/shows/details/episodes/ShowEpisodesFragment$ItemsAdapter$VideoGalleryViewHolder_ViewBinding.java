/*
 * Binds a VideoGalleryViewHolder's title, video count and poster views from its card layout, plus
 * an optional card frame, and nulls them all again on unbind. The target reference is dropped
 * first, so the object can be unbound only once.
 */
package ca.zenvazo.news.view.main.shows.details.episodes;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class ShowEpisodesFragment$ItemsAdapter$VideoGalleryViewHolder_ViewBinding implements Unbinder {
  private ShowEpisodesFragment.ItemsAdapter.VideoGalleryViewHolder target;

  @UiThread
  public ShowEpisodesFragment$ItemsAdapter$VideoGalleryViewHolder_ViewBinding(
      ShowEpisodesFragment.ItemsAdapter.VideoGalleryViewHolder target, View source) {
    this.target = target;

    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_gallery_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewVideoCount = Utils.findRequiredViewAsType(source, R.id.txt_video_count, "field 'mTextViewVideoCount'", TextView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_gallery_poster, "field 'mImageViewPoster'", ImageView.class);
    // card may end up null here, and the holder then takes taps on its whole item view instead.
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowEpisodesFragment.ItemsAdapter.VideoGalleryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewVideoCount = null;
    target.mImageViewPoster = null;
    target.card = null;
  }
}
