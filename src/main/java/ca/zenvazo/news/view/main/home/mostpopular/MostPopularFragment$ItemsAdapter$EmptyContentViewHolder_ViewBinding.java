/*
 * Binds the error message view of EmptyContentViewHolder after the superclass has bound cardRoot.
 * unbind releases in reverse order: its own field first, then super.unbind(), which clears
 * cardRoot and rejects a repeated call.
 */
package ca.zenvazo.news.view.main.home.mostpopular;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;

public class MostPopularFragment$ItemsAdapter$EmptyContentViewHolder_ViewBinding extends MostPopularFragment$ItemsAdapter$CommonViewHolder_ViewBinding {
  private MostPopularFragment.ItemsAdapter.EmptyContentViewHolder target;

  @UiThread
  public MostPopularFragment$ItemsAdapter$EmptyContentViewHolder_ViewBinding(
      MostPopularFragment.ItemsAdapter.EmptyContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Required lookup: if R.id.v_error is absent or is not an ErrorMessageView, binding fails with
    // an exception that names the field.
    target.mViewErrorMessageView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mViewErrorMessageView'", ErrorMessageView.class);
  }

  @Override
  public void unbind() {
    MostPopularFragment.ItemsAdapter.EmptyContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewErrorMessageView = null;

    super.unbind();
  }
}
