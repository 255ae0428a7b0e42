/*
 * Binds the title, description, poster and lock icon views of a live video card into the holder's
 * fields, plus an optional card container, and nulls all five fields on unbind. The stored holder
 * reference is cleared on the first unbind, so a second call throws.
 */
package ca.zenvazo.news.view.main.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class LiveFragment$ItemsAdapter$LiveVideoViewHolder_ViewBinding implements Unbinder {
  private LiveFragment.ItemsAdapter.LiveVideoViewHolder target;

  @UiThread
  public LiveFragment$ItemsAdapter$LiveVideoViewHolder_ViewBinding(LiveFragment.ItemsAdapter.LiveVideoViewHolder target,
      View source) {
    this.target = target;

    // These four lookups use findRequiredViewAsType, so inflation of a layout missing any of these
    // ids, or holding a different view class, fails here.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.txt_video_description, "field 'mTextViewDescription'", TextView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_video_poster, "field 'mImageViewPoster'", ImageView.class);
    target.mImageViewLockIcon = Utils.findRequiredViewAsType(source, R.id.img_video_lock, "field 'mImageViewLockIcon'", ImageView.class);
    // Optional lookup: card stays null when the inflated layout has no R.id.card, and the click
    // wiring in LiveFragment then falls back to the whole item view.
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment.ItemsAdapter.LiveVideoViewHolder target = this.target;
    // The target is nulled before its fields, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewDescription = null;
    target.mImageViewPoster = null;
    target.mImageViewLockIcon = null;
    target.card = null;
  }
}
