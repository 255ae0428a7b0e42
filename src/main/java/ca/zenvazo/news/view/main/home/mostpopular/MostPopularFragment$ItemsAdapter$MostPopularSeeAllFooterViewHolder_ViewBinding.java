/*
 * Binds the "see all" TextView of MostPopularSeeAllFooterViewHolder on top of the cardRoot binding
 * done by the superclass. On unbind it clears that view first and then calls super.unbind(); a
 * repeated unbind throws.
 */
package ca.zenvazo.news.view.main.home.mostpopular;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class MostPopularFragment$ItemsAdapter$MostPopularSeeAllFooterViewHolder_ViewBinding extends MostPopularFragment$ItemsAdapter$CommonViewHolder_ViewBinding {
  private MostPopularFragment.ItemsAdapter.MostPopularSeeAllFooterViewHolder target;

  @UiThread
  public MostPopularFragment$ItemsAdapter$MostPopularSeeAllFooterViewHolder_ViewBinding(
      MostPopularFragment.ItemsAdapter.MostPopularSeeAllFooterViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Required: a missing R.id.txt_see_all, or a non-TextView under that id, fails binding with an
    // exception naming the field.
    target.mTextViewSeeAll = Utils.findRequiredViewAsType(source, R.id.txt_see_all, "field 'mTextViewSeeAll'", TextView.class);
  }

  @Override
  public void unbind() {
    MostPopularFragment.ItemsAdapter.MostPopularSeeAllFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewSeeAll = null;

    super.unbind();
  }
}
