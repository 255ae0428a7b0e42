/*
 * Wires the optional cardRoot view of a CommonViewHolder from the inflated item view and clears it
 * on unbind. The subclass bindings in this package call this constructor first and end their own
 * unbind with super.unbind().
 */
package ca.zenvazo.news.view.main.home.mostpopular;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import ca.zenvazo.news.R;

public class MostPopularFragment$ItemsAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private MostPopularFragment.ItemsAdapter.CommonViewHolder target;

  @UiThread
  public MostPopularFragment$ItemsAdapter$CommonViewHolder_ViewBinding(
      MostPopularFragment.ItemsAdapter.CommonViewHolder target, View source) {
    this.target = target;

    // findViewById yields null when the layout has no cardRoot, which the nullable field accepts.
    target.cardRoot = source.findViewById(R.id.cardRoot);
  }

  @Override
  @CallSuper
  public void unbind() {
    MostPopularFragment.ItemsAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardRoot = null;
  }
}
