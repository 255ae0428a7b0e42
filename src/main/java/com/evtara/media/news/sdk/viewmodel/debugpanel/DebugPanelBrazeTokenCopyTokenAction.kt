/*
 * Hands one token string to the navigation delegate's copy handler, and does nothing when no
 * delegate is set.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

internal class DebugPanelBrazeTokenCopyTokenAction(private val viewModel: DebugPanelViewModelImpl) : (String) -> Unit {
    override fun invoke(token: String) {
        viewModel.navigationDelegate?.copyBrazeToken(token)
    }
}
