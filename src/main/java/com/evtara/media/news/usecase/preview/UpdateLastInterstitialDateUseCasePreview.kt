/*
 * Implements the interstitial date update as a no-op, so calling it records nothing.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.UpdateLastInterstitialDateUseCase

internal class UpdateLastInterstitialDateUseCasePreview : UpdateLastInterstitialDateUseCase {
    override fun updateLastInterstitialDate() { /* Nothing to do */
    }
}
