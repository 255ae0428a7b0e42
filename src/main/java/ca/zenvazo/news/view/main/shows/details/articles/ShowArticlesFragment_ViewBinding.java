/*
 * Fills the two views of the show-articles layout into the ShowArticlesFragment fields and builds
 * on the base fragment binding, which handles the rest of the fragment. unbind() nulls the fields,
 * and it may be called only once per binding.
 */
package ca.zenvazo.news.view.main.shows.details.articles;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

public class ShowArticlesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShowArticlesFragment target;

  @UiThread
  public ShowArticlesFragment_ViewBinding(ShowArticlesFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing from the
    // layout or the view has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_show_articles, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
    target.mRecyclerViewNews = Utils.findRequiredViewAsType(source, R.id.rv_show_articles, "field 'mRecyclerViewNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowArticlesFragment target = this.target;
    // The cleared target marks a binding that was already released, so a second unbind() throws
    // instead of clearing it again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewNews = null;

    super.unbind();
  }
}
