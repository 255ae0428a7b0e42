/*
 * Looks up the fragment's WebView and swipe refresh layout in the inflated view after the base
 * binding has run, assigns them to the fragment's fields, and clears them again on unbind before
 * the base binding clears its own views.
 */
package ca.zenvazo.news.view.main.webview.simple;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

public class SimpleWebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SimpleWebViewFragment target;

  @UiThread
  public SimpleWebViewFragment_ViewBinding(SimpleWebViewFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException when the id is missing or the view has another type, and names
    // the field in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_default, "field 'mWebView'", WebView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_default, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SimpleWebViewFragment target = this.target;
    // Clearing target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
