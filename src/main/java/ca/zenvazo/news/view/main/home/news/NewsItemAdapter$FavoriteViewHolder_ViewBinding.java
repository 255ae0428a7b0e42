package ca.zenvazo.news.view.main.home.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

/**
 * Binds the title text of the favorite header row. unbind clears the field again.
 */
public class NewsItemAdapter$FavoriteViewHolder_ViewBinding implements Unbinder {
  private NewsItemAdapter.FavoriteViewHolder target;

  @UiThread
  public NewsItemAdapter$FavoriteViewHolder_ViewBinding(
      NewsItemAdapter.FavoriteViewHolder target, View source) {
    this.target = target;

    // Throws if the header layout has no TextView with R.id.txt_favorite.
    target.mTextViewFavorite = Utils.findRequiredViewAsType(source, R.id.txt_favorite, "field 'mTextViewFavorite'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsItemAdapter.FavoriteViewHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewFavorite = null;
  }
}
