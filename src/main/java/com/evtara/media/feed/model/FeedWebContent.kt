package com.evtara.media.feed.model

/**
 * Article web page content.
 *
 * @property [html] HTML string will be rendered directly in the WebView.
 * @property [baseUrl] A base URL to use for absolute links.
 * @property [mimeType] The MIME type, example: "text/html", "application/xml".
 * @property [isHardwareAccelerated] Set whether the view can use hardware acceleration for drawing.
 * @property [onNavigateToUrl] return false to let the WebView handle it: this is the default.
 *  true if you want to handle the navigation yourself: inside a browser, deep link fragment etc.
 * @property [onLocationPermissionRequest] The callback to be invoked every time the page needs access to the location
 *  (e.g geolocation). Returns true to allow location.
 */
data class FeedWebContent(
    val html: String,
    val baseUrl: String? = null,
    val mimeType: String? = null,
    val isHardwareAccelerated: Boolean = false,
    val onNavigateToUrl: ((url: String) -> Boolean),
    val onLocationPermissionRequest: (suspend () -> Boolean),
)
