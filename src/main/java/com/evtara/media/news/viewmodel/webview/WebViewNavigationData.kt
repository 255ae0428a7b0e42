/*
 * Carries the title and content that a route hands to the web view screen.
 */
package com.evtara.media.news.viewmodel.webview

data class WebViewNavigationData(
    val title: String,
    val content: WebViewContent
)
