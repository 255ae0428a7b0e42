/*
 * Connects the video card's title, description, content footer, poster and lock icon to the
 * holder's fields, and clears the five references on unbind, which may run once.
 */
package ca.zenvazo.news.view.main.home.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.cp24.R;
import ca.zenvazo.news.util.ui.CardContentFooterView;

public class CommonVideosFragment$ItemsAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private CommonVideosFragment.ItemsAdapter.VideoViewHolder target;

  public CommonVideosFragment$ItemsAdapter$VideoViewHolder_ViewBinding(CommonVideosFragment.ItemsAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // The full and the mini video layouts both go through this, so each must hold all five ids
    // with these view types, and the footer must be a CardContentFooterView; a missing or mistyped
    // view fails with an error naming the field.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.txt_video_description, "field 'mTextViewDescription'", TextView.class);
    target.mCardContentFooterView = Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_video_poster, "field 'mImageViewPoster'", ImageView.class);
    target.mImageViewLockIcon = Utils.findRequiredViewAsType(source, R.id.img_video_lock, "field 'mImageViewLockIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonVideosFragment.ItemsAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes a repeated unbind throw instead of
    // running twice.
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewDescription = null;
    target.mCardContentFooterView = null;
    target.mImageViewPoster = null;
    target.mImageViewLockIcon = null;
  }
}
