/*
 * Links the three views of the breaking news layout to BreakingNewsFragment's fields and clears
 * them again. The superclass binds and unbinds whatever the base fragment declares.
 */
package ca.zenvazo.news.view.main.breakingnews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

public class BreakingNewsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BreakingNewsFragment target;

  @UiThread
  public BreakingNewsFragment_ViewBinding(BreakingNewsFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view has a different type.
    target.mConstraintLayoutBreakingNews = Utils.findRequiredViewAsType(source, R.id.cl_breaking_news, "field 'mConstraintLayoutBreakingNews'", ConstraintLayout.class);
    target.mImageViewBreakingNewsClose = Utils.findRequiredViewAsType(source, R.id.img_breaking_news_close, "field 'mImageViewBreakingNewsClose'", ImageView.class);
    target.mTextViewBreakingNewsAlertText = Utils.findRequiredViewAsType(source, R.id.txt_breaking_news_alert_text, "field 'mTextViewBreakingNewsAlertText'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because target is cleared on the first. The
   * fragment's fields are nulled before the base bindings are released.
   */
  @Override
  public void unbind() {
    BreakingNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayoutBreakingNews = null;
    target.mImageViewBreakingNewsClose = null;
    target.mTextViewBreakingNewsAlertText = null;

    super.unbind();
  }
}
