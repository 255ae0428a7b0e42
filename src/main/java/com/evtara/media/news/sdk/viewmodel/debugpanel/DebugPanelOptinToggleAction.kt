/*
 * Writes the given toggle state as the debug opt-in flag through the view model's storage use
 * case.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

internal class DebugPanelOptinToggleAction(private val viewModel: DebugPanelViewModelImpl) : (Boolean) -> Unit {
    override fun invoke(on: Boolean) {
        viewModel.storageUseCase.setDebugOptin(on)
    }
}
