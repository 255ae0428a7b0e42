/*
 * ButterKnife view binding for the gallery's empty-content holder: the constructor finds the error
 * message view in the holder's item view and stores it in the holder, and unbind clears that field
 * and drops the holder again.
 */
package ca.zenvazo.news.view.main.gallery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;

public class GalleryDialogFragment$ItemsAdapter$EmptyContentViewHolder_ViewBinding implements Unbinder {
  private GalleryDialogFragment.ItemsAdapter.EmptyContentViewHolder target;

  @UiThread
  public GalleryDialogFragment$ItemsAdapter$EmptyContentViewHolder_ViewBinding(GalleryDialogFragment.ItemsAdapter.EmptyContentViewHolder target,
      View source) {
    this.target = target;

    target.mViewErrorMessageView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mViewErrorMessageView'", ErrorMessageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryDialogFragment.ItemsAdapter.EmptyContentViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewErrorMessageView = null;
  }
}
