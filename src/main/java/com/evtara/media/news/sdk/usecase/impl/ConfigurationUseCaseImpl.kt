/*
 * Exposes the configuration repository through ConfigurationUseCase and also implements
 * ConfigurationRepository, forwarding every member without change.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.model.configuration.Configuration
import com.evtara.media.news.sdk.repository.ConfigurationRepository
import com.evtara.media.news.sdk.usecase.ConfigurationUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import org.reactivestreams.Publisher

class ConfigurationUseCaseImpl(private val configurationRepository: ConfigurationRepository) : ConfigurationUseCase,
    ConfigurationRepository {
    /**
     * This is a getter rather than a stored value, so each access returns whatever publisher the
     * repository holds at that moment.
     */
    override val configuration: Publisher<Configuration> get() {
        return configurationRepository.configuration
    }

    override fun fetchConfiguration(): VMDFlow<DataState<Configuration, Throwable>> {
        return configurationRepository.fetchConfiguration()
    }

    /**
     * The value is not cached here either, so reads after setConfiguration see the repository's
     * current value.
     */
    override val configurationValue: Configuration get() {
        return configurationRepository.configurationValue
    }

    override fun setConfiguration(configuration: Configuration) {
        configurationRepository.setConfiguration(configuration)
    }
}
