package ca.zenvazo.news.view.main.home.news;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;

/**
 * Binds the error message view of an empty-content row. unbind clears the field again.
 */
public class NewsItemAdapter$EmptyContentViewHolder_ViewBinding implements Unbinder {
  private NewsItemAdapter.EmptyContentViewHolder target;

  @UiThread
  public NewsItemAdapter$EmptyContentViewHolder_ViewBinding(
      NewsItemAdapter.EmptyContentViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no R.id.v_error, or if that view is not an ErrorMessageView.
    target.mViewErrorMessageView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mViewErrorMessageView'", ErrorMessageView.class);
  }

  @Override
  public void unbind() {
    NewsItemAdapter.EmptyContentViewHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewErrorMessageView = null;
  }
}
