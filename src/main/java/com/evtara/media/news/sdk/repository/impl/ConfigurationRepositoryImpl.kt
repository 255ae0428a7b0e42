/*
 * Keeps the current app configuration in a behavior subject and loads a fresh one from the news
 * master service through a data source. setConfiguration pushes a value that configuration
 * subscribers and configurationValue then see. fetchConfiguration only returns the data source's
 * state stream and never writes to the subject.
 */
package com.evtara.media.news.sdk.repository.impl

import com.evtara.media.news.sdk.http.NewsMasterServiceApi
import com.evtara.media.news.sdk.model.configuration.Configuration
import com.evtara.media.news.sdk.repository.ConfigurationRepository
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSource
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

internal class ConfigurationRepositoryImpl(
    private val newsMasterServiceApi: NewsMasterServiceApi,
    private val configurationDataSourceType: DataSource<ExecutableDataSourceRequest<Configuration>, Configuration>
) : ConfigurationRepository {

    private val internalConfiguration: BehaviorSubject<Configuration> = Publishers.behaviorSubject()

    override val configuration: Publisher<Configuration>
        get() = internalConfiguration

    /**
     * Returns Configuration.empty() until setConfiguration has stored a value, so callers never
     * get null.
     */
    override val configurationValue: Configuration
        get() = internalConfiguration.value ?: Configuration.empty()

    override fun setConfiguration(configuration: Configuration) {
        this.internalConfiguration.value = configuration
    }

    override fun fetchConfiguration(): VMDFlow<DataState<Configuration, Throwable>> {
        // The request uses the fixed CACHE_KEY with the REFRESH_CACHE type, and its lambda builds
        // a cold publisher, so the network call runs only when that publisher is subscribed.
        val configRequest = ExecutableDataSourceRequest(
            id = CACHE_KEY,
            type = DataSourceRequest.Type.REFRESH_CACHE
        ) {
            flow {
                val configuration = newsMasterServiceApi.fetchConfig().appConfiguration.configuration
                emit(configuration)
            }.asPublisher()
        }
        // The data source's DataState publisher is bridged to a Flow and wrapped as a VMDFlow for
        // view-model consumers.
        return configurationDataSourceType.read(configRequest).asFlow().wrap()
    }

    companion object {
        private const val CACHE_KEY = "-app-config"
    }
}
