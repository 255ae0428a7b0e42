/*
 * Fills the mEditText field of a SearchEditText with the AppCompatEditText whose id is txt_text,
 * found under a source view, and clears it on unbind. The one-argument constructor uses the
 * SearchEditText as its own source.
 */
package ca.zenvazo.news.util.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class SearchEditText_ViewBinding implements Unbinder {
  private SearchEditText target;

  @UiThread
  public SearchEditText_ViewBinding(SearchEditText target) {
    this(target, target);
  }

  @UiThread
  public SearchEditText_ViewBinding(SearchEditText target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.txt_text, "field 'mEditText'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchEditText target = this.target;
    // A second unbind fails here because the first one nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
  }
}
