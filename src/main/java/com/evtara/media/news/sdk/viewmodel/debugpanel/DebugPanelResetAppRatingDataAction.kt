/*
 * Resets app rating data through the navigation delegate, then asks the view model to update its
 * app rating data.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

internal class DebugPanelResetAppRatingDataAction(private val viewModel: DebugPanelViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.navigationDelegate?.resetAppRatingData()
        // Runs even when the delegate is null.
        viewModel.updateAppRatingData()
    }
}
