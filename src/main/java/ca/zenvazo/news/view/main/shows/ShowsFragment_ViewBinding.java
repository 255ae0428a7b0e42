/*
 * Binds ShowsFragment's app bar, swipe-refresh layout and RecyclerView, all required, after the
 * base binding has bound its own views. unbind() clears these three fields first and then lets the
 * base binding clear its own.
 */
package ca.zenvazo.news.view.main.shows;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public class ShowsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShowsFragment target;

  @UiThread
  public ShowsFragment_ViewBinding(ShowsFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_shows, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
    target.mRecyclerViewShows = Utils.findRequiredViewAsType(source, R.id.rv_shows, "field 'mRecyclerViewShows'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowsFragment target = this.target;
    // A second unbind() throws here, before super.unbind() runs, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewShows = null;

    super.unbind();
  }
}
