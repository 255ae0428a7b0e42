/*
 * Attaches a show card's views to its ShowViewHolder, and later detaches them. The constructor
 * finds the name, description and poster views, which the row must contain. It also looks up the
 * two card views, which are optional: if one is absent, its field is left null. unbind() sets all
 * five fields back to null, and it can run only once.
 */
package ca.zenvazo.news.view.main.shows;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class ShowsFragment$ItemsAdapter$ShowViewHolder_ViewBinding implements Unbinder {
  private ShowsFragment.ItemsAdapter.ShowViewHolder target;

  @UiThread
  public ShowsFragment$ItemsAdapter$ShowViewHolder_ViewBinding(
      ShowsFragment.ItemsAdapter.ShowViewHolder target, View source) {
    this.target = target;

    target.mTextViewShowName = Utils.findRequiredViewAsType(source, R.id.txt_show_name, "field 'mTextViewShowName'", TextView.class);
    target.mTextViewShowDescription = Utils.findRequiredViewAsType(source, R.id.txt_show_description, "field 'mTextViewShowDescription'", TextView.class);
    target.mImageViewShowPoster = Utils.findRequiredViewAsType(source, R.id.img_show_poster, "field 'mImageViewShowPoster'", ImageView.class);
    // Optional lookups let layouts without a CardView or card frame still bind, and ShowViewHolder
    // checks both fields for null before using them.
    target.cardView = Utils.findOptionalViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowsFragment.ItemsAdapter.ShowViewHolder target = this.target;
    // A second unbind() throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewShowName = null;
    target.mTextViewShowDescription = null;
    target.mImageViewShowPoster = null;
    target.cardView = null;
    target.card = null;
  }
}
