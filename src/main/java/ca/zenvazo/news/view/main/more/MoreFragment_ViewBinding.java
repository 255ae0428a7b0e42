/*
 * Connects MoreFragment's four view fields to the views of its inflated layout and later clears
 * them. The base binding handles the superclass fields first on bind and last on unbind.
 */
package ca.zenvazo.news.view.main.more;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedTabLayout;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public class MoreFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the message names the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_more, "field 'mViewPager'", ViewPager.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tbl_more, "field 'mTabLayout'", BrandedTabLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_more_tabs, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // A second unbind call fails here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets MoreFragment's posted pager task detect a destroyed view.
    target.mViewPager = null;
    target.mAppBar = null;
    target.mTabLayout = null;
    target.mFrameLayout = null;

    super.unbind();
  }
}
