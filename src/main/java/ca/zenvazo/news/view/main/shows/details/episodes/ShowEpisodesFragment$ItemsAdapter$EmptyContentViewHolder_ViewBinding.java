/*
 * Connects an EmptyContentViewHolder to its layout. The constructor fills mViewErrorMessageView
 * from the view with id v_error, and unbind clears it again, after which this binding can't be
 * reused.
 */
package ca.zenvazo.news.view.main.shows.details.episodes;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;

public class ShowEpisodesFragment$ItemsAdapter$EmptyContentViewHolder_ViewBinding implements Unbinder {
  private ShowEpisodesFragment.ItemsAdapter.EmptyContentViewHolder target;

  @UiThread
  public ShowEpisodesFragment$ItemsAdapter$EmptyContentViewHolder_ViewBinding(
      ShowEpisodesFragment.ItemsAdapter.EmptyContentViewHolder target, View source) {
    this.target = target;

    // A layout without v_error, or one whose v_error view isn't an ErrorMessageView, makes this
    // lookup throw instead of leaving the field null.
    target.mViewErrorMessageView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mViewErrorMessageView'", ErrorMessageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowEpisodesFragment.ItemsAdapter.EmptyContentViewHolder target = this.target;
    // Dropping target before the fields are cleared makes a second unbind call fail here instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewErrorMessageView = null;
  }
}
