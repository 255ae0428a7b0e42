/*
 * Contract for the Configuration. fetchConfiguration loads it as a VMDFlow of DataState, and
 * setConfiguration supplies one directly. configuration and configurationValue expose it as a
 * Publisher stream or as a non-null snapshot.
 */
package com.evtara.media.news.sdk.repository

import com.evtara.media.news.sdk.model.configuration.Configuration
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import org.reactivestreams.Publisher

interface ConfigurationRepository {
    val configuration: Publisher<Configuration>
    val configurationValue: Configuration

    fun fetchConfiguration(): VMDFlow<DataState<Configuration, Throwable>>
    fun setConfiguration(configuration: Configuration)
}
