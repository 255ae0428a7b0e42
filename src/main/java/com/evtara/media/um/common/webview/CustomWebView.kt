/*
 * A web view that skips a load when it is asked for the same URL it loaded last through
 * loadUrlOnce.
 */
package com.evtara.media.um.common.webview

import android.content.Context
import android.util.AttributeSet

class CustomWebView : NestedScrollAwareWebView {
    private var lastLoadedUrl: String? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)


    /**
     * Compares only with the URL from the previous loadUrlOnce call: loading "a" twice loads once,
     * but "a", "b", "a" loads three times. Loads made through plain loadUrl don't update
     * lastLoadedUrl.
     */
    fun loadUrlOnce(url: String) {
        if (lastLoadedUrl != url) {
            lastLoadedUrl = url
            super.loadUrl(url)
        }
    }
}
