/*
 * ButterKnife view binding for a gallery video card holder. The constructor fills the holder's
 * title, description, footer, poster and lock icon fields from the item view, and unbind nulls
 * them all and drops the holder, so a second unbind throws.
 */
package ca.zenvazo.news.view.main.gallery;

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

public class GalleryDialogFragment$ItemsAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private GalleryDialogFragment.ItemsAdapter.VideoViewHolder target;

  @UiThread
  public GalleryDialogFragment$ItemsAdapter$VideoViewHolder_ViewBinding(
      GalleryDialogFragment.ItemsAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.txt_video_description, "field 'mTextViewDescription'", TextView.class);
    target.mCardContentFooterView = Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_video_poster, "field 'mImageViewPoster'", ImageView.class);
    target.mImageViewLockIcon = Utils.findRequiredViewAsType(source, R.id.img_video_lock, "field 'mImageViewLockIcon'", ImageView.class);
    // Unlike the five lookups above, card is optional: a layout without R.id.card leaves it null,
    // and the holder then takes clicks on the whole item view instead.
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryDialogFragment.ItemsAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the check above
    // rather than clear the fields twice.
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewDescription = null;
    target.mCardContentFooterView = null;
    target.mImageViewPoster = null;
    target.mImageViewLockIcon = null;
    target.card = null;
  }
}
