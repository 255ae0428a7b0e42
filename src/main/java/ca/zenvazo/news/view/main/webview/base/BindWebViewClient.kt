package ca.zenvazo.news.view.main.webview.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The client of one article page: a page that is not browsable opens its links outside the app,
 * and a finished load of the page on screen is reported to the activity.
 */
class BindWebViewClient(
    private val activity: BaseWebViewActivity<*>,
    private val viewHolder: BaseWebViewActivity<*>.WebViewAdapter.WebViewViewHolder
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (activity.allowBrowsing()) {
            return false
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, request.url))
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link; stay on the page.
        }
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (viewHolder.bindingAdapterPosition == activity.lastPosition) {
            activity.onPageLoaded(url, view.title.orEmpty())
        }
    }
}
