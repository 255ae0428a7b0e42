/*
 * Connects VideoFeedFragment's swipe-refresh layout and video list fields to views found under the
 * given source view, after BaseFragment_ViewBinding has bound its own fields. unbind clears them
 * again.
 */
package ca.zenvazo.news.view.main.home.videos;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

public class VideoFeedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VideoFeedFragment target;

  @UiThread
  public VideoFeedFragment_ViewBinding(VideoFeedFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted field name appears in that error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_videos, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
    target.mRecyclerViewVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'mRecyclerViewVideos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoFeedFragment target = this.target;
    // Target is nulled on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewVideos = null;

    // Subclass fields are cleared before the superclass unbinds, the reverse of the order the
    // constructor binds them.
    super.unbind();
  }
}
