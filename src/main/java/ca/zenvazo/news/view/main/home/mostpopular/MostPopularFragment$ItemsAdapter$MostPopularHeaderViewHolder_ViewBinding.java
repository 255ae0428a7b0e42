/*
 * Binds the header TextView of MostPopularHeaderViewHolder after the superclass has bound
 * cardRoot. On unbind it clears that view before delegating to super.unbind(), and a second unbind
 * throws IllegalStateException.
 */
package ca.zenvazo.news.view.main.home.mostpopular;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class MostPopularFragment$ItemsAdapter$MostPopularHeaderViewHolder_ViewBinding extends MostPopularFragment$ItemsAdapter$CommonViewHolder_ViewBinding {
  private MostPopularFragment.ItemsAdapter.MostPopularHeaderViewHolder target;

  @UiThread
  public MostPopularFragment$ItemsAdapter$MostPopularHeaderViewHolder_ViewBinding(
      MostPopularFragment.ItemsAdapter.MostPopularHeaderViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Required: a header layout without R.id.txt_most_popular_header, or with a non-TextView under
    // that id, fails when the holder is created.
    target.mTextViewMostPopularHeader = Utils.findRequiredViewAsType(source, R.id.txt_most_popular_header, "field 'mTextViewMostPopularHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    MostPopularFragment.ItemsAdapter.MostPopularHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewMostPopularHeader = null;

    super.unbind();
  }
}
