/*
 * Looks up the favorite-header text view by R.id.txt_favorite, stores it on the holder, and clears
 * it again on unbind; a missing view or one of the wrong type makes the lookup throw
 * IllegalStateException.
 */
package ca.zenvazo.news.view.main.home.videos;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class VideoItemAdapter$FavoriteViewHolder_ViewBinding implements Unbinder {
  private VideoItemAdapter.FavoriteViewHolder target;

  @UiThread
  public VideoItemAdapter$FavoriteViewHolder_ViewBinding(VideoItemAdapter.FavoriteViewHolder target,
      View source) {
    this.target = target;

    target.mTextViewFavorite = Utils.findRequiredViewAsType(source, R.id.txt_favorite, "field 'mTextViewFavorite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemAdapter.FavoriteViewHolder target = this.target;
    // A null target means unbind already ran, so repeat calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewFavorite = null;
  }
}
