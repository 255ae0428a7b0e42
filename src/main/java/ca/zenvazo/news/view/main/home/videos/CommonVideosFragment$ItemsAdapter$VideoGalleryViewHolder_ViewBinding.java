/*
 * Connects the gallery card's title, video count and poster views to the holder and clears them on
 * unbind.
 */
package ca.zenvazo.news.view.main.home.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.cp24.R;

public class CommonVideosFragment$ItemsAdapter$VideoGalleryViewHolder_ViewBinding implements Unbinder {
  private CommonVideosFragment.ItemsAdapter.VideoGalleryViewHolder target;

  public CommonVideosFragment$ItemsAdapter$VideoGalleryViewHolder_ViewBinding(
      CommonVideosFragment.ItemsAdapter.VideoGalleryViewHolder target, View source) {
    this.target = target;

    // Both the full and the mini gallery layouts use this, so each needs these three ids with
    // matching view types, or binding fails with an error naming the field.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_gallery_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewVideoCount = Utils.findRequiredViewAsType(source, R.id.txt_video_count, "field 'mTextViewVideoCount'", TextView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_gallery_poster, "field 'mImageViewPoster'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonVideosFragment.ItemsAdapter.VideoGalleryViewHolder target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewVideoCount = null;
    target.mImageViewPoster = null;
  }
}
