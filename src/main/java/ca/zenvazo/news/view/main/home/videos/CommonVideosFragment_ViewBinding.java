/*
 * Binds the swipe-refresh layout and the videos RecyclerView of a CommonVideosFragment to its
 * fields, on top of the base fragment's bindings. The constructor looks both views up in source by
 * id and fails if either is missing or of another type. unbind clears them, and a second unbind
 * throws.
 */
package ca.zenvazo.news.view.main.home.videos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.cp24.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

public class CommonVideosFragment_ViewBinding extends BaseFragment_ViewBinding {
   private CommonVideosFragment target;

   public CommonVideosFragment_ViewBinding(CommonVideosFragment target, View source) {
      super(target, source);
      this.target = target;
      target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_videos, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
      target.mRecyclerViewVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'mRecyclerViewVideos'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      CommonVideosFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mSwipeRefreshLayout = null;
         target.mRecyclerViewVideos = null;
         super.unbind();
      }
   }
}
