/*
 * Stores each new state of the interstitial ads toggle through the view model's storage use case.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

internal class ShowInterstitialAdsToggleListener(private val viewModel: DebugPanelViewModelImpl) : (Boolean) -> Unit {
    override fun invoke(isOn: Boolean) {
        viewModel.storageUseCase.setShowInterstitialAds(isOn)
    }
}
