/*
 * Looks up the empty-content holder's ErrorMessageView by id in the item view and clears it again
 * on unbind. The holder's ButterKnife.bind call creates this binding, and the binding keeps the
 * holder as its target until unbind.
 */
package ca.zenvazo.news.view.main.shows.details.articles;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;

public class ShowArticlesFragment$ItemsAdapter$EmptyContentViewHolder_ViewBinding implements Unbinder {
  private ShowArticlesFragment.ItemsAdapter.EmptyContentViewHolder target;

  @UiThread
  public ShowArticlesFragment$ItemsAdapter$EmptyContentViewHolder_ViewBinding(
      ShowArticlesFragment.ItemsAdapter.EmptyContentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if v_error is absent
    // from the item view or is not an ErrorMessageView.
    target.mViewErrorMessageView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mViewErrorMessageView'", ErrorMessageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowArticlesFragment.ItemsAdapter.EmptyContentViewHolder target = this.target;
    // A second unbind throws here instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewErrorMessageView = null;
  }
}
