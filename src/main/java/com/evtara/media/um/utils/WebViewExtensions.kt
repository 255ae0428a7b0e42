/*
 * Prepares a WebView for pages that call back into the app. Both setup overloads go through
 * setupWebView, which clears all cookies, enables JavaScript and DOM storage, turns off caching
 * and registers a SubscriptionJavascriptInterface.
 */
package com.evtara.media.um.utils

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.evtara.media.um.common.BaseViewModelActivity

fun WebView.setup(viewModelController: BaseViewModelActivity, onMagicLinkTokenReceived: ((magicLinkToken: String) -> Unit)? = null) {
    setupWebView(
        viewModelController = viewModelController,
        onMagicLinkTokenReceived = onMagicLinkTokenReceived
    )
}

fun WebView.setup(navigateBackWithSuccess: () -> Unit, onMagicLinkTokenReceived: ((magicLinkToken: String) -> Unit)? = null) {
    setupWebView(
        navigateBackWithSuccess = navigateBackWithSuccess,
        onMagicLinkTokenReceived = onMagicLinkTokenReceived
    )
}

private fun WebView.setupWebView(
    navigateBackWithSuccess: (() -> Unit)? = null,
    viewModelController: BaseViewModelActivity? = null,
    onMagicLinkTokenReceived: ((magicLinkToken: String) -> Unit)? = null
) {
    // CookieManager is shared by the whole app, so every stored cookie is removed, not only this
    // page's.
    clearCookies()
    with(settings) {
        @SuppressLint("SetJavaScriptEnabled")
        javaScriptEnabled = true
        domStorageEnabled = true
        cacheMode = WebSettings.LOAD_NO_CACHE
    }

    // Exposed to the page's JavaScript as window.Android
    addJavascriptInterface(
        SubscriptionJavascriptInterface(
            onMagicLinkTokenReceived = onMagicLinkTokenReceived.notifyMagicLinkToken(),
            navigateBack = onNavigateBack(navigateBackWithSuccess, viewModelController)
        ),
        "Android"
    )
}

/**
 * Wraps a nullable callback in a non-null lambda, so the interface always has something to call,
 * which does nothing when no callback was given.
 */
private fun ((String) -> Unit)?.notifyMagicLinkToken(): ((magicLinkToken: String) -> Unit) {
    return {
        this?.invoke(it)
    }
}

private fun onNavigateBack(navigateBackWithSuccess: (() -> Unit)?, activity: BaseViewModelActivity?): () -> Unit {
    return {
        // The lambda is checked before the activity; if both are null, a back call from the page
        // does nothing.
        when {
            navigateBackWithSuccess != null -> navigateBackWithSuccess()
            activity != null -> activity.navigateBack()
        }
    }
}

fun clearCookies() {
    with(CookieManager.getInstance()) {
        // Passing null means no completion callback; flush then writes the cookie store to
        // storage.
        removeAllCookies(null)
        flush()
    }
}
