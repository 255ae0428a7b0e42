package com.evtara.media.um.binding

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.evtara.media.um.common.WebViewModel

internal class CustomWebViewClient constructor(private val webViewModel: WebViewModel) : WebViewClient() {
    private var lastLoadedUrl: String? = null

    override fun onPageFinished(view: WebView, url: String) {
        setLastLoadedUrlIfDifferent(url)
    }

    /**
     * Detects URL changes by reading the current URL directly on the WebView each time a request
     * is intercepted. This is also called for subresources, so the URL is only reported when it
     * differs from the last one.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // This callback runs off the main thread, and WebView.url must be read on the UI thread,
        // so the read is posted there.
        view?.post {
            setLastLoadedUrlIfDifferent(view.url)
        }
        return super.shouldInterceptRequest(view, request)
    }

    private fun setLastLoadedUrlIfDifferent(lastLoadedUrl: String?) {
        // Null and repeated URLs are dropped, so each new URL reaches the view model once, though
        // both callbacks report it.
        if (lastLoadedUrl != null && lastLoadedUrl != this.lastLoadedUrl) {
            this.lastLoadedUrl = lastLoadedUrl
            webViewModel.onPageFinished(lastLoadedUrl)
        }
    }

    /*
     * This overriding is meant to redirect links out of the WebView if
     * needed.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val urlAsString = request.url.toString()
        return if (webViewModel.shouldOpenUrlInBrowser(urlAsString)) {
            val browserIntent = Intent(Intent.ACTION_VIEW, request.url)
            (view.context as? Activity)?.startActivity(browserIntent)
            // True stops the WebView from loading the URL; without an Activity context nothing
            // opens.
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }
}
