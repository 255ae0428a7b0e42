/*
 * Binds LiveFragment's app bar, swipe-refresh layout and live-video list to views from the
 * fragment's layout, after the base binding has bound its own fields. unbind nulls these three
 * fields and then lets the base class clear its own fields.
 */
package ca.zenvazo.news.view.main.live;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public class LiveFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_live_videos, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
    target.mRecyclerViewLiveVideos = Utils.findRequiredViewAsType(source, R.id.rv_live_videos, "field 'mRecyclerViewLiveVideos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // Because target is nulled on the first unbind, a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewLiveVideos = null;

    super.unbind();
  }
}
