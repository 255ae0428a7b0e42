/*
 * Binds the FAQ list view to mRecyclerViewFaq after the base class has bound its own views. On
 * unbind it clears that field first and then lets the base class clear the rest; a second unbind
 * throws.
 */
package ca.zenvazo.news.view.main.more.faq;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

public class FaqFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FaqFragment target;

  @UiThread
  public FaqFragment_ViewBinding(FaqFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerViewFaq = Utils.findRequiredViewAsType(source, R.id.rv_faq, "field 'mRecyclerViewFaq'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FaqFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewFaq = null;

    super.unbind();
  }
}
