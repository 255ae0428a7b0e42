package unnamed

import android.graphics.Bitmap
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

/**
 * A web view's client that keeps the web view it serves, so that an action from outside the view
 * (an accessibility action) can reach it; null until the view starts loading its page.
 */
class WebViewHolder : AccompanistWebViewClient() {
    var webView: WebView? = null
        private set

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        webView = view
        super.onPageStarted(view, url, favicon)
    }
}
