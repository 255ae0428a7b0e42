/*
 * Looks up four views of a GalleryDialogFragment's layout and stores them in its fields when the
 * binding is constructed, and clears them in unbind. The base binding handles its own fields
 * before these are bound and after these are cleared. Calling unbind a second time throws.
 */
package ca.zenvazo.news.view.main.gallery;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseDialogFragment_ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public class GalleryDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private GalleryDialogFragment target;

  @UiThread
  public GalleryDialogFragment_ViewBinding(GalleryDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_gallery, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
    target.mRecyclerViewGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'mRecyclerViewGallery'", RecyclerView.class);
    target.mFrameLayoutMiniController = Utils.findRequiredViewAsType(source, R.id.fl_cast_mini_controller, "field 'mFrameLayoutMiniController'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GalleryDialogFragment target = this.target;
    // target is nulled below, so a repeated unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewGallery = null;
    target.mFrameLayoutMiniController = null;

    // The base binding is released last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
