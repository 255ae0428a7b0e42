/*
 * Connects one favorite row's view to its holder. The constructor finds the label by id and stores
 * it in the holder, and unbind clears that reference again.
 */
package ca.zenvazo.news.view.main.home.news.selectfavorite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class SelectNewsFavoriteDialogFragment$ItemsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SelectNewsFavoriteDialogFragment.ItemsAdapter.ItemViewHolder target;

  @UiThread
  public SelectNewsFavoriteDialogFragment$ItemsAdapter$ItemViewHolder_ViewBinding(SelectNewsFavoriteDialogFragment.ItemsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mTextViewFavorite = Utils.findRequiredViewAsType(source, R.id.txt_favorite, "field 'mTextViewFavorite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectNewsFavoriteDialogFragment.ItemsAdapter.ItemViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewFavorite = null;
  }
}
