/*
 * ButterKnife view binding for the gallery title header holder, which fills the holder's title
 * text view from the item view when built and nulls it on unbind.
 */
package ca.zenvazo.news.view.main.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class GalleryDialogFragment$ItemsAdapter$TitleHeaderViewHolder_ViewBinding implements Unbinder {
  private GalleryDialogFragment.ItemsAdapter.TitleHeaderViewHolder target;

  @UiThread
  public GalleryDialogFragment$ItemsAdapter$TitleHeaderViewHolder_ViewBinding(
      GalleryDialogFragment.ItemsAdapter.TitleHeaderViewHolder target, View source) {
    this.target = target;

    // A layout without txt_title, or with a view there that is not a TextView, makes ButterKnife
    // throw here instead of leaving the field null.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTextViewTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryDialogFragment.ItemsAdapter.TitleHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
  }
}
