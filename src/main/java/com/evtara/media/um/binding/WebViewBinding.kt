/*
 * Binds a CustomWebView to a web view model by loading each emitted URL and installing client
 * objects that are built around that model.
 */
package com.evtara.media.um.binding

import androidx.databinding.BindingAdapter

import com.evtara.media.um.common.WebViewModel
import com.evtara.media.um.common.webview.CustomWebView
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

import kotlin.jvm.JvmStatic

object WebViewBinding {
    private fun loadUrl(webView: CustomWebView, url: String) {
        webView.loadUrlOnce(url)
    }

    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindWebView(
        view: CustomWebView,
        webViewModel: WebViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // Runs before the null check, so generic binding is applied even when no model is given.
        view.bindViewModel(webViewModel, lifecycleOwnerWrapper)
        if (webViewModel == null) {
            return
        }

        webViewModel.url.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            // Each emission goes through `loadUrlOnce`, leaving the view to decide whether that
            // URL is loaded again.
            loadUrl(view, it)
        }
        // Both clients receive the model, which ties page and browser callbacks to the same model
        // whose URLs are being loaded.
        view.webViewClient = CustomWebViewClient(webViewModel)
        view.webChromeClient = CustomWebChromeClient(webViewModel)
    }
}
