package ca.zenvazo.news.view.main.webview.base

import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import ca.zenvazo.news.view.presentation.model.WebViewPresentationEntity

/**
 * The chrome client of one article page: a video that goes full screen fills the page container in
 * landscape with the top bar hidden until it leaves, and the page gets the media permission it asks.
 */
class BindWebChromeClient(
    private val viewHolder: BaseWebViewActivity<*>.WebViewAdapter.WebViewViewHolder,
    private val webView: WebView,
    private val activity: BaseWebViewActivity<*>,
    private val entity: WebViewPresentationEntity
) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        customView = view
        customViewCallback = callback
        activity.pageContainer.addView(view)
        activity.pageContainer.visibility = View.VISIBLE
        activity.topBar.visibility = View.GONE
        webView.visibility = View.GONE
        activity.isCurrentlyInLandscape = true
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun onHideCustomView() {
        customView?.let { activity.pageContainer.removeView(it) }
        customView = null
        activity.pageContainer.visibility = View.GONE
        activity.topBar.visibility = View.VISIBLE
        webView.visibility = View.VISIBLE
        activity.isCurrentlyInLandscape = false
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        if (!handlePermissionRequest(request)) {
            super.onPermissionRequest(request)
        }
    }
}
