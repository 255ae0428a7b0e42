/*
 * Identity mapping for the displayed token: it returns the input unchanged, so an empty token
 * shows as empty text.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

internal object DebugPanelBrazeTokenValueMapper : (String) -> String {
    override fun invoke(token: String): String {
        return token
    }
}
