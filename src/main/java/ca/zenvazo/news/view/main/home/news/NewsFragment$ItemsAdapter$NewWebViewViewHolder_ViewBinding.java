/*
 * Binds the WebView of a web-view row to its holder at construction and nulls it on unbind; the
 * holder configures this view right after binding.
 */
package ca.zenvazo.news.view.main.home.news;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.cp24.R;

public class NewsFragment$ItemsAdapter$NewWebViewViewHolder_ViewBinding implements Unbinder {
  private NewsFragment.ItemsAdapter.NewWebViewViewHolder target;

  @UiThread
  public NewsFragment$ItemsAdapter$NewWebViewViewHolder_ViewBinding(
      NewsFragment.ItemsAdapter.NewWebViewViewHolder target, View source) {
    this.target = target;

    // Must succeed before the holder's constructor calls setWebViewClient, since a missing
    // R.id.webView throws here instead of yielding null.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsFragment.ItemsAdapter.NewWebViewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
