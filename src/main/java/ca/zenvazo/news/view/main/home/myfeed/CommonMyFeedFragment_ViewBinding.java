/*
 * Binds the swipe-refresh layout and list of a CommonMyFeedFragment after the base binding has
 * bound BaseFragment's views. unbind clears them before the base clears its own.
 */
package ca.zenvazo.news.view.main.home.myfeed;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

public class CommonMyFeedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CommonMyFeedFragment target;

  @UiThread
  public CommonMyFeedFragment_ViewBinding(CommonMyFeedFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if source lacks the srl_my_feed or rv_my_feed id, or if the view found is of another
    // type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_feed, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
    target.mRecyclerViewMyFeed = Utils.findRequiredViewAsType(source, R.id.rv_my_feed, "field 'mRecyclerViewMyFeed'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonMyFeedFragment target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewMyFeed = null;

    super.unbind();
  }
}
