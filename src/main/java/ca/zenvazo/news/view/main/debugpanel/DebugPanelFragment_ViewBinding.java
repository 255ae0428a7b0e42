/*
 * Binds the debug panel's app bar from an inflated view tree onto the fragment after the base
 * bindings. On unbind it clears the app bar before releasing the base bindings, and a second
 * unbind throws.
 */
package ca.zenvazo.news.view.main.debugpanel;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class DebugPanelFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DebugPanelFragment target;

  @UiThread
  public DebugPanelFragment_ViewBinding(DebugPanelFragment target, View source) {
    super(target, source);

    this.target = target;

    // The lookup fails at bind time if R.id.appBar is missing or is not an AppBarLayout.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    DebugPanelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;

    super.unbind();
  }
}
