/*
 * Throws TestCrashException every time it is invoked, so it never returns normally.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

internal object DebugPanelForceCrashAction : () -> Unit {
    override fun invoke() {
        throw TestCrashException()
    }
}
