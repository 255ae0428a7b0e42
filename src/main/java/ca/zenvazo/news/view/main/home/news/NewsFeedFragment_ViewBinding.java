/*
 * Looks up three views in a NewsFeedFragment's layout by resource id and stores them in its
 * fields, after the base binding has bound BaseFragment's views. unbind clears these fields before
 * letting the base class clear its own.
 */
package ca.zenvazo.news.view.main.home.news;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class NewsFeedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewsFeedFragment target;

  @UiThread
  public NewsFeedFragment_ViewBinding(NewsFeedFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not of the given class; the quoted text names the
    // field in that error.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_news, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
    target.mRecyclerViewNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRecyclerViewNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsFeedFragment target = this.target;
    // The target is nulled first, so a second unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewNews = null;

    // Runs after the subclass fields are cleared, mirroring the constructor's base-first order.
    super.unbind();
  }
}
