/*
 * Binds the three views of one FAQ row (question text, answer text and expand/collapse checkbox)
 * to the fields of its view holder, and clears them again on unbind. The constructor looks up each
 * view by id under the row's root view and fails if any is missing or has the wrong type.
 */
package ca.zenvazo.news.view.main.more.faq;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class FaqFragment$ItemsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound view holder until unbind. It is null afterwards, which is how a second unbind
   * is detected and rejected with IllegalStateException.
   */
  private FaqFragment.ItemsAdapter.ItemViewHolder target;

  @UiThread
  public FaqFragment$ItemsAdapter$ItemViewHolder_ViewBinding(
      FaqFragment.ItemsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mTextViewQuestion = Utils.findRequiredViewAsType(source, R.id.txt_faq_question, "field 'mTextViewQuestion'", TextView.class);
    target.mTextViewAnswer = Utils.findRequiredViewAsType(source, R.id.txt_faq_answer, "field 'mTextViewAnswer'", TextView.class);
    target.mCheckBoxExpandCollapse = Utils.findRequiredViewAsType(source, R.id.chk_expand_collapse, "field 'mCheckBoxExpandCollapse'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqFragment.ItemsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewQuestion = null;
    target.mTextViewAnswer = null;
    target.mCheckBoxExpandCollapse = null;
  }
}
