/*
 * Attaches the favorite header's title TextView to its holder field and clears it on unbind, which
 * may run only once per binding.
 */
package ca.zenvazo.news.view.main.home.videos;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.cp24.R;

public class CommonVideosFragment$ItemsAdapter$FavoriteViewHolder_ViewBinding implements Unbinder {
  private CommonVideosFragment.ItemsAdapter.FavoriteViewHolder target;

  public CommonVideosFragment$ItemsAdapter$FavoriteViewHolder_ViewBinding(CommonVideosFragment.ItemsAdapter.FavoriteViewHolder target,
      View source) {
    this.target = target;

    // The header layout must contain this id as a TextView, or binding fails with an error naming
    // the field.
    target.mTextViewFavorite = Utils.findRequiredViewAsType(source, R.id.txt_favorite, "field 'mTextViewFavorite'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonVideosFragment.ItemsAdapter.FavoriteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw.
    this.target = null;

    target.mTextViewFavorite = null;
  }
}
