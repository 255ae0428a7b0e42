/*
 * Forwards a breaking news reset request to the navigation delegate; it is a no-op when the
 * delegate is null.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

internal class DebugPanelResetBreakingNewsAction(private val viewModel: DebugPanelViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.navigationDelegate?.resetBreakingNews()
    }
}
