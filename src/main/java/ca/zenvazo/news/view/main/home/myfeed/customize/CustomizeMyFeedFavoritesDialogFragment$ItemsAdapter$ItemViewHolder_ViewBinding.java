/*
 * Connects an item holder to its chk_selected CheckBox: the constructor finds the view in source
 * and sets mCheckBoxSelected, and unbind releases both that field and the target.
 */
package ca.zenvazo.news.view.main.home.myfeed.customize;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class CustomizeMyFeedFavoritesDialogFragment$ItemsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CustomizeMyFeedFavoritesDialogFragment.ItemsAdapter.ItemViewHolder target;

  @UiThread
  public CustomizeMyFeedFavoritesDialogFragment$ItemsAdapter$ItemViewHolder_ViewBinding(
      CustomizeMyFeedFavoritesDialogFragment.ItemsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout has no chk_selected view or that view is not a
    // CheckBox, so the layout and this field must match.
    target.mCheckBoxSelected = Utils.findRequiredViewAsType(source, R.id.chk_selected, "field 'mCheckBoxSelected'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizeMyFeedFavoritesDialogFragment.ItemsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBoxSelected = null;
  }
}
