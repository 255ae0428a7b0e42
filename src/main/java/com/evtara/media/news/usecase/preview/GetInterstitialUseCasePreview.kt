/*
 * Gives previews a fixed result: both interstitial lookups return None, and getInterstitial
 * ignores the requested tab. Their declared return type is None itself, so callers can get no
 * other case.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.InterstitialViewData
import com.evtara.media.news.viewmodel.navigation.NewsMainTab

class GetInterstitialUseCasePreview : GetInterstitialUseCase {
    override suspend fun getInterstitial(tab: NewsMainTab): InterstitialViewData.None {
        return InterstitialViewData.None
    }

    override suspend fun getInterstitialFromSplash(): InterstitialViewData.None {
        return InterstitialViewData.None
    }
}
