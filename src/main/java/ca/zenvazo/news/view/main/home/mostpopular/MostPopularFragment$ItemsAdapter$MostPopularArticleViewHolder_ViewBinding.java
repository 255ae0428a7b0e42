/*
 * Binds the article row's number, title, footer, section name and poster views into
 * MostPopularArticleViewHolder, plus an optional card container. Construction first runs up the
 * chain, binding the divider and then cardRoot, before these lookups. unbind clears these fields
 * and then delegates upward, so one call drops the references held at every level.
 */
package ca.zenvazo.news.view.main.home.mostpopular;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.CardContentFooterView;

public class MostPopularFragment$ItemsAdapter$MostPopularArticleViewHolder_ViewBinding extends MostPopularFragment$ItemsAdapter$MostPopularViewHolder_ViewBinding {
  private MostPopularFragment.ItemsAdapter.MostPopularArticleViewHolder target;

  @UiThread
  public MostPopularFragment$ItemsAdapter$MostPopularArticleViewHolder_ViewBinding(
      MostPopularFragment.ItemsAdapter.MostPopularArticleViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups fail with an exception that names the field if the id is missing or the
    // view has another type.
    target.mTextViewArticleNumber = Utils.findRequiredViewAsType(source, R.id.txt_article_number, "field 'mTextViewArticleNumber'", TextView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_article_title, "field 'mTextViewTitle'", TextView.class);
    target.mCardContentFooterView = Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
    target.mTextViewSectionName = Utils.findRequiredViewAsType(source, R.id.txt_section_name, "field 'mTextViewSectionName'", TextView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_article_poster, "field 'mImageViewPoster'", ImageView.class);
    // Optional lookup: card stays null when the layout has no R.id.card, and the holder then
    // listens for clicks on the whole item view.
    target.card = Utils.findOptionalViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MostPopularFragment.ItemsAdapter.MostPopularArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes any later unbind call hit the exception just
    // above.
    this.target = null;

    target.mTextViewArticleNumber = null;
    target.mTextViewTitle = null;
    target.mCardContentFooterView = null;
    target.mTextViewSectionName = null;
    target.mImageViewPoster = null;
    target.card = null;

    super.unbind();
  }
}
