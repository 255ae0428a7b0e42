package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

/**
 * A web view's client that hands each link the reader follows to [urlAction] instead of loading it
 * in the view; without an action, links load as usual.
 */
class UrlActionHandler(private val urlAction: ((String) -> Unit)?) : AccompanistWebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val action = urlAction ?: return false
        action(request?.url?.toString() ?: return false)
        return true
    }
}
