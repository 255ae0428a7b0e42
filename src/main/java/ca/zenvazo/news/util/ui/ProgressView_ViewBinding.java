/*
 * Fills the mProgressBar field of a ProgressView with the ProgressBar whose id is pb_progress,
 * found under a source view, and clears that field again on unbind. The one-argument constructor
 * searches the target view itself, so the bar must sit in the ProgressView's own hierarchy.
 */
package ca.zenvazo.news.util.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class ProgressView_ViewBinding implements Unbinder {
  private ProgressView target;

  @UiThread
  public ProgressView_ViewBinding(ProgressView target) {
    this(target, target);
  }

  @UiThread
  public ProgressView_ViewBinding(ProgressView target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressView target = this.target;
    // The stored target doubles as a once-only flag: the first unbind nulls it, so a second call
    // fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
