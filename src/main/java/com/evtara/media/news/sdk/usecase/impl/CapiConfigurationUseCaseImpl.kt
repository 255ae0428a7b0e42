/*
 * Provides the CAPI configuration by delegating every repository member to
 * capiConfigurationRepository.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.model.capiconfiguration.CapiConfiguration
import com.evtara.media.news.sdk.repository.CapiConfigurationRepository
import com.evtara.media.news.sdk.usecase.CapiConfigurationUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow

class CapiConfigurationUseCaseImpl(
    private val capiConfigurationRepository: CapiConfigurationRepository
) : CapiConfigurationUseCase, CapiConfigurationRepository by capiConfigurationRepository {

    /**
     * Returns the repository's flow unchanged, adding no caching or mapping.
     */
    override fun fetchCapiConfiguration(): VMDFlow<DataState<CapiConfiguration, Throwable>> = capiConfigurationRepository.fetchCapiConfiguration()
}
