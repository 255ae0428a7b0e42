/*
 * Binds the title, description, content footer and poster views of a video row to its holder when
 * the holder is built, and nulls each of them on unbind. All four are required, so a video layout
 * without any one of these ids fails at binding time and not later in onBind.
 */
package ca.zenvazo.news.view.main.home.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.cp24.R;
import ca.zenvazo.news.util.ui.CardContentFooterView;

public class NewsFragment$ItemsAdapter$NewsVideoViewHolder_ViewBinding implements Unbinder {
  private NewsFragment.ItemsAdapter.NewsVideoViewHolder target;

  @UiThread
  public NewsFragment$ItemsAdapter$NewsVideoViewHolder_ViewBinding(
      NewsFragment.ItemsAdapter.NewsVideoViewHolder target, View source) {
    this.target = target;

    // The ids are the video-specific ones, so this binding fits the video layouts and not the
    // article cards.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.txt_video_description, "field 'mTextViewDescription'", TextView.class);
    target.mCardContentFooterView = Utils.findRequiredViewAsType(source, R.id.v_content_footer, "field 'mCardContentFooterView'", CardContentFooterView.class);
    target.mImageViewPoster = Utils.findRequiredViewAsType(source, R.id.img_video_poster, "field 'mImageViewPoster'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsFragment.ItemsAdapter.NewsVideoViewHolder target = this.target;
    // A repeated unbind throws because target has already been cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewDescription = null;
    target.mCardContentFooterView = null;
    target.mImageViewPoster = null;
  }
}
