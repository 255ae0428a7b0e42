/*
 * Ties the error-message field of the empty-content holder to the R.id.v_error view inside the
 * item view and clears it on unbind, so the holder must not use that field after unbind.
 */
package ca.zenvazo.news.view.main.home.videos;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;

public class VideoItemAdapter$EmptyContentViewHolder_ViewBinding implements Unbinder {
  private VideoItemAdapter.EmptyContentViewHolder target;

  @UiThread
  public VideoItemAdapter$EmptyContentViewHolder_ViewBinding(VideoItemAdapter.EmptyContentViewHolder target,
      View source) {
    this.target = target;

    target.mViewErrorMessageView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mViewErrorMessageView'", ErrorMessageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemAdapter.EmptyContentViewHolder target = this.target;
    // Clearing target first means unbind works only once per binding, so a second call throws
    // instead of silently nulling an unbound holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewErrorMessageView = null;
  }
}
