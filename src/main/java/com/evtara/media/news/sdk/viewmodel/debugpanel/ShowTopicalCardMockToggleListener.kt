/*
 * Stores the topical card mock toggle state first. It then fills the topical card text with the
 * default mock data when switched on, or clears it to an empty string when switched off.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

internal class ShowTopicalCardMockToggleListener(private val viewModel: DebugPanelViewModelImpl) : (Boolean) -> Unit {
    override fun invoke(isOn: Boolean) {
        viewModel.storageUseCase.setUseTopicalCardMockData(isOn)

        viewModel.setTopicalCardData(
            if (isOn) {
                DebugPanelViewModelImpl.TOPICAL_CARD_DEFAULT_MOCK_DATA
            } else {
                ""
            }
        )
    }
}
