/*
 * Passes the storage repository's video Wi-Fi-only flow through unchanged as the setting, and the
 * getter asks the repository again on every access.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.GetVideoOnWifiOnlyUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
internal class GetVideoOnWifiOnlyUseCaseImpl(
    private val storageRepository: StorageRepository,
) : GetVideoOnWifiOnlyUseCase {
    override val videoOnWifiOnlySetting: Flow<Boolean>
        get() = storageRepository.videoWifiOnlyEnabledFlow
}
