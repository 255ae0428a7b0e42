/*
 * Binds the video row's number, title, footer, poster and lock icon views into
 * MostPopularVideoViewHolder, plus an optional card container. This runs after the superclass
 * chain has bound the divider and cardRoot. unbind nulls these six fields and then calls
 * super.unbind(), so one call releases every level and a second call throws.
 */
package ca.zenvazo.news.view.main.home.mostpopular;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.CardContentFooterView;

public class MostPopularFragment$ItemsAdapter$MostPopularVideoViewHolder_ViewBinding extends MostPopularFragment$ItemsAdapter$MostPopularViewHolder_ViewBinding {
  private MostPopularFragment.ItemsAdapter.MostPopularVideoViewHolder target;

  @UiThread
  public MostPopularFragment$ItemsAdapter$MostPopularVideoViewHolder_ViewBinding(
      MostPopularFragment.ItemsAdapter.MostPopularVideoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw, naming the field, if the id is missing or the view has a different
    // type; R.id.v_content_footer must be a CardContentFooterView.
    target.mTextViewVideoNumber = Utils.findRequiredViewAsType(source, R.id.txt_video_number, "field 'mTextViewVideoNumber'", TextView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTextViewTitle'", TextView.class);
    target.mCardContentFooterView = Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_video_poster, "field 'mImageViewPoster'", ImageView.class);
    target.mImageViewLockIcon = Utils.findRequiredViewAsType(source, R.id.img_video_lock, "field 'mImageViewLockIcon'", ImageView.class);
    // Optional: card is null in layouts without R.id.card, and the holder then takes clicks on the
    // whole item view.
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MostPopularFragment.ItemsAdapter.MostPopularVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewVideoNumber = null;
    target.mTextViewTitle = null;
    target.mCardContentFooterView = null;
    target.mImageViewPoster = null;
    target.mImageViewLockIcon = null;
    target.card = null;

    super.unbind();
  }
}
