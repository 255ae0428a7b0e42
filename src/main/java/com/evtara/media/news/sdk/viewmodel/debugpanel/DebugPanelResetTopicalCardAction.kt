/*
 * Clears both the stored watched topical card ids and the dismissed topical card ids by writing
 * empty lists. The navigation delegate is notified only after both lists are already reset.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

internal class DebugPanelResetTopicalCardAction(private val viewModel: DebugPanelViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.storageUseCase.setWatchedTopicalCardUniqueIds(emptyList())
        viewModel.storageUseCase.setDismissedTopicalCardIds(emptyList())
        viewModel.navigationDelegate?.didResetTopicalCard()
    }
}
