/*
 * Binds the fragment's app bar, traffic WebView and swipe refresh layout from the inflated view
 * after the base bindings. findRequiredViewAsType fails if an id is missing or of the wrong type.
 * unbind nulls these fields before the base unbind.
 */
package ca.zenvazo.news.view.main.traffic;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public class TrafficFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TrafficFragment target;

  @UiThread
  public TrafficFragment_ViewBinding(TrafficFragment target, View source) {
    super(target, source);

    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_traffic, "field 'mWebView'", WebView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_traffic, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TrafficFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.mWebView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
