/*
 * Looks up the category feed's app bar, list and swipe-refresh layout in an inflated view tree and
 * stores them on the fragment, then clears them again on unbind.
 */
package ca.zenvazo.news.view.main.categoryfeed;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseDialogFragment_ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class CategoryFeedFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private CategoryFeedFragment target;

  @UiThread
  public CategoryFeedFragment_ViewBinding(CategoryFeedFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, and the
    // quoted field name is used only in that error message.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_category_feed, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_category_feed, "field 'swipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CategoryFeedFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Base bindings are released last, mirroring the constructor, which binds them first.
    super.unbind();
  }
}
