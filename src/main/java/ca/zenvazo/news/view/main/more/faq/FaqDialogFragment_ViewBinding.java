/*
 * ButterKnife-style binding that looks up the app bar, pager and tab layout views in the inflated
 * layout and stores them in the fragment's fields. The base binding runs first for inherited
 * fields. unbind clears these fields and then delegates to the base.
 */
package ca.zenvazo.news.view.main.more.faq;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedTabLayout;
import ca.zenvazo.news.view.base.BaseDialogFragment_ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public class FaqDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private FaqDialogFragment target;

  @UiThread
  public FaqDialogFragment_ViewBinding(FaqDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // The lookup fails with an exception if the id is missing or the view has a different type.
    // The quoted field name appears in that message.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_faq, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tbl_faq, "field 'mTabLayout'", BrandedTabLayout.class);
  }

  @Override
  public void unbind() {
    FaqDialogFragment target = this.target;
    // Holding target only until the first unbind makes a second call throw instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    super.unbind();
  }
}
