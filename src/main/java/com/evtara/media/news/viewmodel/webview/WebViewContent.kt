/*
 * Describes what a web view shows: inline HTML tagged with an id, or a URL to load.
 */
package com.evtara.media.news.viewmodel.webview

sealed interface WebViewContent {
    data class Local(val id: String, val html: String) : WebViewContent
    data class URL(val url: String) : WebViewContent
}
