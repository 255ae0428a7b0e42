/*
 * Binds BaseDialogFragment's optional navigation button after the superclass binding runs. unbind
 * clears the button before delegating to the superclass, so a second unbind throws.
 */
package ca.zenvazo.news.view.base;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class BaseDialogFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseDialogFragment target;

  @UiThread
  public BaseDialogFragment_ViewBinding(BaseDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // This is an optional lookup: the field is null when the layout has no navigation_button view,
    // which updateToolbar checks for.
    target.mNavigationButton = Utils.findOptionalViewAsType(source, R.id.navigation_button, "field 'mNavigationButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BaseDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mNavigationButton = null;

    super.unbind();
  }
}
