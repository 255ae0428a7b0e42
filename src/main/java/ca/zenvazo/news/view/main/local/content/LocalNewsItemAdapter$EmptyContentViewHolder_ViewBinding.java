/*
 * Looks up the error message view of an empty-content card and stores it in the holder's field,
 * then clears that field on unbind so the holder no longer references the view.
 */
package ca.zenvazo.news.view.main.local.content;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;

public class LocalNewsItemAdapter$EmptyContentViewHolder_ViewBinding implements Unbinder {
  private LocalNewsItemAdapter.EmptyContentViewHolder target;

  @UiThread
  public LocalNewsItemAdapter$EmptyContentViewHolder_ViewBinding(
      LocalNewsItemAdapter.EmptyContentViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout has no such view or it is not an
    // ErrorMessageView.
    target.mViewErrorMessageView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mViewErrorMessageView'", ErrorMessageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalNewsItemAdapter.EmptyContentViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewErrorMessageView = null;
  }
}
