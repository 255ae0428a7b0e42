package ca.zenvazo.news.view.main.home.videos.selectfavorite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

/**
 * Fills the row's title view on the holder. unbind clears it and may run only once.
 */
public class SelectVideosFavoriteDialogFragment$ItemsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SelectVideosFavoriteDialogFragment.ItemsAdapter.ItemViewHolder target;

  @UiThread
  public SelectVideosFavoriteDialogFragment$ItemsAdapter$ItemViewHolder_ViewBinding(SelectVideosFavoriteDialogFragment.ItemsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mTextViewFavorite = Utils.findRequiredViewAsType(source, R.id.txt_favorite, "field 'mTextViewFavorite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVideosFavoriteDialogFragment.ItemsAdapter.ItemViewHolder target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewFavorite = null;
  }
}
