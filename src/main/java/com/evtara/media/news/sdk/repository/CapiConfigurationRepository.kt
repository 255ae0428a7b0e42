/*
 * Contract for loading a CapiConfiguration as a VMDFlow of DataState. The configuration is exposed
 * both as a Publisher stream and as a nullable snapshot, and callers can also set it directly.
 */
package com.evtara.media.news.sdk.repository

import com.evtara.media.news.sdk.model.capiconfiguration.CapiConfiguration
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import org.reactivestreams.Publisher

interface CapiConfigurationRepository {
    fun fetchCapiConfiguration(): VMDFlow<DataState<CapiConfiguration, Throwable>>
    val configuration: Publisher<CapiConfiguration>
    val currentConfiguration: CapiConfiguration?

    fun setCapiConfiguration(capiConfiguration: CapiConfiguration)
}
