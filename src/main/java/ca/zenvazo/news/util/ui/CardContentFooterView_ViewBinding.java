/*
 * Binds the footer's six view fields by id from a source view, failing if a required view is
 * missing or, for text fields, not a TextView. unbind sets the fields back to null. The
 * one-argument constructor searches the footer itself.
 */
package ca.zenvazo.news.util.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class CardContentFooterView_ViewBinding implements Unbinder {
  private CardContentFooterView target;

  @UiThread
  public CardContentFooterView_ViewBinding(CardContentFooterView target) {
    this(target, target);
  }

  @UiThread
  public CardContentFooterView_ViewBinding(CardContentFooterView target, View source) {
    this.target = target;

    // Throws if the id is not found, naming the field in the message.
    target.mViewViewCount = Utils.findRequiredView(source, R.id.v_view_count, "field 'mViewViewCount'");
    target.mViewDivider1 = Utils.findRequiredView(source, R.id.v_metadata_divider1, "field 'mViewDivider1'");
    target.mViewDivider2 = Utils.findRequiredView(source, R.id.v_metadata_divider2, "field 'mViewDivider2'");
    target.mTextViewViewCount = Utils.findRequiredViewAsType(source, R.id.txt_view_count, "field 'mTextViewViewCount'", TextView.class);
    target.mTextViewElapsedTime = Utils.findRequiredViewAsType(source, R.id.txt_elapsed_time, "field 'mTextViewElapsedTime'", TextView.class);
    target.mTextViewSectionName = Utils.findRequiredViewAsType(source, R.id.txt_section_name, "field 'mTextViewSectionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardContentFooterView target = this.target;
    // The target is cleared before the fields, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewViewCount = null;
    target.mViewDivider1 = null;
    target.mViewDivider2 = null;
    target.mTextViewViewCount = null;
    target.mTextViewElapsedTime = null;
    target.mTextViewSectionName = null;
  }
}
