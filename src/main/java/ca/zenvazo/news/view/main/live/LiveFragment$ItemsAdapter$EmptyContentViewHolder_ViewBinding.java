/*
 * Binds the ErrorMessageView with id v_error from the empty-content holder's root view into the
 * holder's field, and nulls that field on unbind. The binding keeps a reference to the holder, so
 * unbind can clear the field only once.
 */
package ca.zenvazo.news.view.main.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;

public class LiveFragment$ItemsAdapter$EmptyContentViewHolder_ViewBinding implements Unbinder {
  private LiveFragment.ItemsAdapter.EmptyContentViewHolder target;

  @UiThread
  public LiveFragment$ItemsAdapter$EmptyContentViewHolder_ViewBinding(LiveFragment.ItemsAdapter.EmptyContentViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the layout lacks v_error or it is not an
    // ErrorMessageView.
    target.mViewErrorMessageView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mViewErrorMessageView'", ErrorMessageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment.ItemsAdapter.EmptyContentViewHolder target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewErrorMessageView = null;
  }
}
