/*
 * Loads the configuration from its cache by delegating one suspend call to ConfigurationUseCase.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.LoadCachedConfigurationUseCase
import org.koin.core.annotation.Single

@Single
class LoadCachedConfigurationUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase
) :
    LoadCachedConfigurationUseCase {
    override suspend fun loadCachedConfiguration() {
        // The false flag is the only thing that separates this call from a forced refresh, and the
        // call runs in the caller's coroutine.
        configurationUseCase.refreshConfiguration(refreshCache = false)
    }
}
