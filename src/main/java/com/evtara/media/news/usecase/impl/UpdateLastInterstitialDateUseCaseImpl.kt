/*
 * Saves the current system time as the last interstitial date in the storage repository.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.UpdateLastInterstitialDateUseCase
import kotlinx.datetime.Clock
import org.koin.core.annotation.Factory

@Factory
class UpdateLastInterstitialDateUseCaseImpl(
    private val storageRepository: StorageRepository
) : UpdateLastInterstitialDateUseCase {
    override fun updateLastInterstitialDate() {
        // The time is stored as milliseconds since the Unix epoch, so it does not depend on time
        // zone.
        storageRepository.lastInterstitialDateEpoch = Clock.System.now().toEpochMilliseconds()
    }
}
