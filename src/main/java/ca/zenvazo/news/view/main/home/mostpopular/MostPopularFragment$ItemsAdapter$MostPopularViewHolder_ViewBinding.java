/*
 * Binds the divider view shared by video and article rows and sits between their bindings and the
 * cardRoot binding. The video and article bindings call this constructor first and finish their
 * unbind through it.
 */
package ca.zenvazo.news.view.main.home.mostpopular;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class MostPopularFragment$ItemsAdapter$MostPopularViewHolder_ViewBinding extends MostPopularFragment$ItemsAdapter$CommonViewHolder_ViewBinding {
  private MostPopularFragment.ItemsAdapter.MostPopularViewHolder target;

  @UiThread
  public MostPopularFragment$ItemsAdapter$MostPopularViewHolder_ViewBinding(
      MostPopularFragment.ItemsAdapter.MostPopularViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Untyped required lookup, because mDivider is a plain View; the id only has to exist.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    MostPopularFragment.ItemsAdapter.MostPopularViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDivider = null;

    super.unbind();
  }
}
