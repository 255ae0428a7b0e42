/*
 * Looks up the favorite title text view of a header card and stores it in the holder's field;
 * unbind clears it again.
 */
package ca.zenvazo.news.view.main.local.content;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class LocalNewsItemAdapter$FavoriteViewHolder_ViewBinding implements Unbinder {
  private LocalNewsItemAdapter.FavoriteViewHolder target;

  @UiThread
  public LocalNewsItemAdapter$FavoriteViewHolder_ViewBinding(
      LocalNewsItemAdapter.FavoriteViewHolder target, View source) {
    this.target = target;

    // The text view is required, so a layout without it fails here with an exception naming the
    // field.
    target.mTextViewFavorite = Utils.findRequiredViewAsType(source, R.id.txt_favorite, "field 'mTextViewFavorite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalNewsItemAdapter.FavoriteViewHolder target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewFavorite = null;
  }
}
