/*
 * Fills the view fields of a ShowEpisodeViewHolder from its card layout and nulls them again on
 * unbind. Four views are required. The card frame is optional, so a layout without a card id still
 * binds, and the holder then listens for taps on its item view. The target is dropped on the first
 * unbind, so a second call throws.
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
import ca.zenvazo.news.util.ui.CardContentFooterView;

public class ShowEpisodesFragment$ItemsAdapter$ShowEpisodeViewHolder_ViewBinding implements Unbinder {
  private ShowEpisodesFragment.ItemsAdapter.ShowEpisodeViewHolder target;

  @UiThread
  public ShowEpisodesFragment$ItemsAdapter$ShowEpisodeViewHolder_ViewBinding(
      ShowEpisodesFragment.ItemsAdapter.ShowEpisodeViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or its view has a different
    // type.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTextViewTitle'", TextView.class);
    target.mCardContentFooterView = Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_video_poster, "field 'mImageViewPoster'", ImageView.class);
    target.mImageViewLockIcon = Utils.findRequiredViewAsType(source, R.id.img_video_lock, "field 'mImageViewLockIcon'", ImageView.class);
    // This optional lookup leaves card null when the layout has no view with this id.
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowEpisodesFragment.ItemsAdapter.ShowEpisodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mCardContentFooterView = null;
    target.mImageViewPoster = null;
    target.mImageViewLockIcon = null;
    target.card = null;
  }
}
