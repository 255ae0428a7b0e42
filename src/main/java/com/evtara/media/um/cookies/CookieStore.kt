/*
 * Reads the WebView cookie string for a URL and returns it as a publisher.
 */
package com.evtara.media.um.cookies

import android.webkit.CookieManager
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

object CookieStore {
    fun getCookie(url: String): Publisher<String> {
        // The cookie is read once, when this method runs, not again for each subscriber.
        val cookie = CookieManager.getInstance().getCookie(url)
        return just(cookie)
    }
}
