/*
 * Binds the app bar, tab layout and view pager of ShowDetailDialogFragment to their views and
 * clears them again on unbind, with the base binding handling the inherited views.
 */
package ca.zenvazo.news.view.main.shows.details;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedTabLayout;
import ca.zenvazo.news.view.base.BaseDialogFragment_ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public class ShowDetailDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private ShowDetailDialogFragment target;

  @UiThread
  public ShowDetailDialogFragment_ViewBinding(ShowDetailDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tbl_show_detail, "field 'mTabLayout'", BrandedTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_show_detail, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShowDetailDialogFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
