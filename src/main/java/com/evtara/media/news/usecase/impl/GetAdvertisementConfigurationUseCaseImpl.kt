/*
 * Derives the advertisement part of the app configuration as a stream that emits again each time
 * the configuration flow emits.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.configuration.advertisement.AdvertisementConfiguration
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.GetAdvertisementConfigurationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
internal class GetAdvertisementConfigurationUseCaseImpl(private val configurationUseCase: ConfigurationUseCase) : GetAdvertisementConfigurationUseCase {
    override fun getAdvertisementConfiguration(): Flow<AdvertisementConfiguration?> {
        // A null configuration maps to null rather than being skipped, so collectors still see
        // that state.
        return configurationUseCase.configuration.map { it?.advertisement }
    }
}
