/*
 * Binds the WebView and the swipe-refresh layout of a FeedbackFragment to their ids in the
 * inflated view, and clears them again on unbind. The base binding is set up first and torn down
 * last.
 */
package ca.zenvazo.news.view.main.more.feedback;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

public class FeedbackFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FeedbackFragment target;

  @UiThread
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing or the view is of another type, so the layout must contain
    // both.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_feedback, "field 'mWebView'", WebView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_feedback, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind throws, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mSwipeRefreshLayout = null;

    // The fragment's own fields are cleared before the base binding releases its fields.
    super.unbind();
  }
}
