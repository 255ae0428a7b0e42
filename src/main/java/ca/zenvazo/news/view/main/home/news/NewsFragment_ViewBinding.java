/*
 * Binds three views of a NewsFragment layout to the fragment's fields by id, after the base
 * binding has run, and clears them again on unbind.
 */
package ca.zenvazo.news.view.main.home.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.cp24.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public class NewsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_news, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
    target.mRecyclerViewNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRecyclerViewNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws, because the target is cleared here before the fields and the base
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewNews = null;

    super.unbind();
  }
}
