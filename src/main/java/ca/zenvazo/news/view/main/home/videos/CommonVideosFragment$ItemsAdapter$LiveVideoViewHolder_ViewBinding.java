/*
 * Connects the live video card's title, description, poster and lock icon views to the holder's
 * fields, and clears all four on unbind so the holder no longer references them.
 */
package ca.zenvazo.news.view.main.home.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.cp24.R;

public class CommonVideosFragment$ItemsAdapter$LiveVideoViewHolder_ViewBinding implements Unbinder {
  private CommonVideosFragment.ItemsAdapter.LiveVideoViewHolder target;

  public CommonVideosFragment$ItemsAdapter$LiveVideoViewHolder_ViewBinding(CommonVideosFragment.ItemsAdapter.LiveVideoViewHolder target,
      View source) {
    this.target = target;

    // Both the full and the mini live layouts are bound through this, so each must contain all
    // four ids with these view types; a missing one fails with an error naming its field.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.txt_video_description, "field 'mTextViewDescription'", TextView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_video_poster, "field 'mImageViewPoster'", ImageView.class);
    target.mImageViewLockIcon = Utils.findRequiredViewAsType(source, R.id.img_video_lock, "field 'mImageViewLockIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonVideosFragment.ItemsAdapter.LiveVideoViewHolder target = this.target;
    // Unbinding twice throws because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewDescription = null;
    target.mImageViewPoster = null;
    target.mImageViewLockIcon = null;
  }
}
