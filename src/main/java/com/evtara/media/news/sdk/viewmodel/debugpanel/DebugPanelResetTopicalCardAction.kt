package com.evtara.media.news.sdk.viewmodel.debugpanel

internal class DebugPanelResetTopicalCardAction(private val viewModel: DebugPanelViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.storageUseCase.watchedTopicalCardUniqueIds = emptyList()
        viewModel.storageUseCase.dismissedTopicalCardIds = emptyList()
        // Both stored id lists are cleared before the delegate hears of the reset.
        viewModel.navigationDelegate?.didResetTopicalCard()
    }
}
