/*
 * Binds the breaking-news host fragment's container view. The constructor looks up
 * fl_breaking_news_container in the source view and stores it on the fragment, and unbind clears
 * that field before handing over to the base binding.
 */
package ca.zenvazo.news.view.main.breakingnews;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

/**
 * ViewBinding for {@link BreakingNewsHostFragment}.
 *
 */
public class BreakingNewsHostFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BreakingNewsHostFragment target;

  @UiThread
  public BreakingNewsHostFragment_ViewBinding(BreakingNewsHostFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mFrameLayoutBreakingNews = Utils.findRequiredViewAsType(source, R.id.fl_breaking_news_container, "field 'mFrameLayoutBreakingNews'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BreakingNewsHostFragment target = this.target;
    // A second unbind finds target already null and fails here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayoutBreakingNews = null;

    super.unbind();
  }
}
