/*
 * Binds BaseFragment's two views. The constructor looks up v_error and v_progress in the given
 * view and assigns them. unbind clears both fields and may be called only once.
 */
package ca.zenvazo.news.view.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.mViewErrorMessage = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mViewErrorMessage'", ErrorMessageView.class);
    target.mViewProgress = Utils.findRequiredViewAsType(source, R.id.v_progress, "field 'mViewProgress'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // target is nulled after the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewErrorMessage = null;
    target.mViewProgress = null;
  }
}
