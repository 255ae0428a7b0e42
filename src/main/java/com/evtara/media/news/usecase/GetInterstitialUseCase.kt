/*
 * Supplies interstitial view data by suspending calls, either for a given main tab or for the
 * splash path.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.viewmodel.navigation.NewsMainTab

interface GetInterstitialUseCase {
    suspend fun getInterstitial(tab: NewsMainTab): InterstitialViewData
    suspend fun getInterstitialFromSplash(): InterstitialViewData
}
