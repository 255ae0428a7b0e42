/*
 * Attaches the empty-content card's ErrorMessageView to its holder field and detaches it again on
 * unbind.
 */
package ca.zenvazo.news.view.main.home.videos;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.cp24.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;

public class CommonVideosFragment$ItemsAdapter$EmptyContentViewHolder_ViewBinding implements Unbinder {
  private CommonVideosFragment.ItemsAdapter.EmptyContentViewHolder target;

  public CommonVideosFragment$ItemsAdapter$EmptyContentViewHolder_ViewBinding(CommonVideosFragment.ItemsAdapter.EmptyContentViewHolder target,
      View source) {
    this.target = target;

    // Binding fails with an error naming the field if the inflated card has no view with this id,
    // or if that view is of another type.
    target.mViewErrorMessageView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mViewErrorMessageView'", ErrorMessageView.class);
  }

  @Override
  public void unbind() {
    CommonVideosFragment.ItemsAdapter.EmptyContentViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewErrorMessageView = null;
  }
}
