/*
 * Binds LocalNewsFeedFragment's swipe-refresh layout and news list to views from its layout, after
 * the base binding runs. unbind clears these two fields and then lets the base class clear its own
 * fields.
 */
package ca.zenvazo.news.view.main.local.content;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

public final class LocalNewsFeedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LocalNewsFeedFragment target;

  @UiThread
  public LocalNewsFeedFragment_ViewBinding(LocalNewsFeedFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails if R.id.srl_local_news is missing or is not a BrandedSwipeRefreshLayout, and the
    // quoted field name appears in the error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_local_news, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
    target.mRecyclerViewLocalNews = Utils.findRequiredViewAsType(source, R.id.rv_local_news, "field 'mRecyclerViewLocalNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalNewsFeedFragment target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewLocalNews = null;

    super.unbind();
  }
}
