/*
 * Holds one breaking news item and a mutable callback that runs when it is dismissed.
 */
package com.evtara.media.news.viewmodel.breakingnews

data class BreakingNewsMessage(val id: String, val message: String, val uri: String?) {
    var dismissCallback: (() -> Unit)? = null
}
