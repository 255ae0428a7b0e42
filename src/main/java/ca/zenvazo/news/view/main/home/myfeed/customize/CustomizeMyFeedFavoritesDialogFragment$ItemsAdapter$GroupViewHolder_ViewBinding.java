/*
 * Connects a group header holder to its txt_group TextView: the constructor looks the view up in
 * source and stores it in mTextViewGroup, and unbind clears that field and the held target.
 */
package ca.zenvazo.news.view.main.home.myfeed.customize;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class CustomizeMyFeedFavoritesDialogFragment$ItemsAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private CustomizeMyFeedFavoritesDialogFragment.ItemsAdapter.GroupViewHolder target;

  @UiThread
  public CustomizeMyFeedFavoritesDialogFragment$ItemsAdapter$GroupViewHolder_ViewBinding(
      CustomizeMyFeedFavoritesDialogFragment.ItemsAdapter.GroupViewHolder target, View source) {
    this.target = target;

    target.mTextViewGroup = Utils.findRequiredViewAsType(source, R.id.txt_group, "field 'mTextViewGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizeMyFeedFavoritesDialogFragment.ItemsAdapter.GroupViewHolder target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewGroup = null;
  }
}
