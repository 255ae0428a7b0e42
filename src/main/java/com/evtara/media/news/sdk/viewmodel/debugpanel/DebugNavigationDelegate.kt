/*
 * Callbacks through which the debug panel hands actions to its host: exiting, opening links or web
 * views, copying or sharing a token, showing errors, toggling the visualizer and resetting stored
 * state.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

interface DebugNavigationDelegate {
    fun exitApp()
    fun executeDeeplink(deeplinkUrl: String)
    fun copyBrazeToken(token: String)
    fun shareBrazeToken(token: String)
    fun openWebView(webViewUrl: String)
    fun showDebugError(message: String)
    fun didSaveTopicalCard()
    fun didResetTopicalCard()
    fun resetAppRatingData()
    fun resetBreakingNews()
    fun toggleTouchVisualizer()
}
