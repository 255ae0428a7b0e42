package ca.zenvazo.news.view.main.home.news;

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

/**
 * Binds the video holder's views. All of them except card are required and fail when absent or of
 * another type.
 */
public class NewsItemAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private NewsItemAdapter.VideoViewHolder target;

  @UiThread
  public NewsItemAdapter$VideoViewHolder_ViewBinding(
      NewsItemAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.txt_video_description, "field 'mTextViewDescription'", TextView.class);
    target.mCardContentFooterView = Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_video_poster, "field 'mImageViewPoster'", ImageView.class);
    target.mImageViewLockIcon = Utils.findRequiredViewAsType(source, R.id.img_video_lock, "field 'mImageViewLockIcon'", ImageView.class);
    // card is null when the layout has no R.id.card; clicks then go to the whole item view.
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsItemAdapter.VideoViewHolder target = this.target;
    // unbind works only once; a second call throws. Every field is then nulled.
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
