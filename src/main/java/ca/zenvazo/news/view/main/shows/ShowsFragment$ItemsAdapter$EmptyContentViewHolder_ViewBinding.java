/*
 * Binds the error message view of an empty-content list row to its holder, and later unbinds it.
 * The constructor finds the required R.id.v_error view in the row and stores it on the holder, and
 * unbind() sets that field back to null.
 */
package ca.zenvazo.news.view.main.shows;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;

public class ShowsFragment$ItemsAdapter$EmptyContentViewHolder_ViewBinding implements Unbinder {
  private ShowsFragment.ItemsAdapter.EmptyContentViewHolder target;

  @UiThread
  public ShowsFragment$ItemsAdapter$EmptyContentViewHolder_ViewBinding(
      ShowsFragment.ItemsAdapter.EmptyContentViewHolder target, View source) {
    this.target = target;

    target.mViewErrorMessageView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mViewErrorMessageView'", ErrorMessageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowsFragment.ItemsAdapter.EmptyContentViewHolder target = this.target;
    // The next line sets target to null, so a second unbind() call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewErrorMessageView = null;
  }
}
