/*
 * Binds the swipe-refresh layout and list of a MostPopularFragment after the base binding has
 * bound BaseFragment's views. unbind clears them before handing over to the base.
 */
package ca.zenvazo.news.view.main.home.mostpopular;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

public class MostPopularFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MostPopularFragment target;

  @UiThread
  public MostPopularFragment_ViewBinding(MostPopularFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if source has no view with this id or the view is of another type, so the layout must
    // contain both ids.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_most_popular, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
    target.mRecyclerViewMostPopular = Utils.findRequiredViewAsType(source, R.id.rv_most_popular, "field 'mRecyclerViewMostPopular'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MostPopularFragment target = this.target;
    // target is set to null just below, so a second unbind fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewMostPopular = null;

    super.unbind();
  }
}
