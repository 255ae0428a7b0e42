/*
 * Forwards two JavaScript calls from a web page to the Kotlin callbacks given at construction.
 */
package com.evtara.media.um.utils

import android.webkit.JavascriptInterface

class SubscriptionJavascriptInterface(
    private val onMagicLinkTokenReceived: (magicLinkToken: String) -> Unit,
    private val navigateBack: () -> Unit,
) {
    /**
     * WebView calls this on its JavaScript bridge thread, not the main thread.
     */
    @JavascriptInterface
    fun onSubscriptionComplete(magicLinkToken: String) {
        onMagicLinkTokenReceived.invoke(magicLinkToken)
    }

    @JavascriptInterface
    fun backToBrand() {
        navigateBack.invoke()
    }
}
