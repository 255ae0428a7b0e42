/*
 * Forwards the WebView's loading progress, which WebChromeClient reports from 0 to 100, to the
 * shared WebViewModel.
 */
package com.evtara.media.um.binding

import android.webkit.WebChromeClient
import android.webkit.WebView

import com.evtara.media.um.common.WebViewModel

internal class CustomWebChromeClient constructor(private val webViewModel: WebViewModel) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        webViewModel.setLoadingProgress(newProgress)
    }
}
