/*
 * Holds the current CAPI configuration in a behavior subject and fetches a fresh one from the
 * service through a data source. Fetching and storing are separate: a fetched result reaches
 * currentConfiguration and configuration subscribers only after a caller passes it to
 * setCapiConfiguration.
 */
package com.evtara.media.news.sdk.repository.impl

import com.evtara.media.news.sdk.datasource.NewsExecutableDataSource
import com.evtara.media.news.sdk.datasource.NewsExecutableDataSourceRequest
import com.evtara.media.news.sdk.http.impl.CapiServiceApiImpl
import com.evtara.media.news.sdk.model.capiconfiguration.CapiConfiguration
import com.evtara.media.news.sdk.repository.CapiConfigurationRepository
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import org.reactivestreams.Publisher

class CapiConfigurationRepositoryImpl(
    private val capiServiceApi: CapiServiceApiImpl,
    private val capiConfigurationDataSourceType: NewsExecutableDataSource<CapiConfiguration>
) : CapiConfigurationRepository {

    companion object {
        private const val CACHE_KEY = "-capi-config"
    }

    /**
     * Created with no initial value, so currentConfiguration is null and configuration subscribers
     * receive nothing until setCapiConfiguration first runs; each later call replaces the held
     * value.
     */
    private val internalConfiguration: BehaviorSubject<CapiConfiguration> = Publishers.behaviorSubject()

    override val currentConfiguration: CapiConfiguration? get() = internalConfiguration.value

    override fun setCapiConfiguration(capiConfiguration: CapiConfiguration) {
        internalConfiguration.value = capiConfiguration
    }

    /**
     * Each call builds a REFRESH_CACHE request keyed by CACHE_KEY, whose lambda calls the service
     * and keeps only the capiConfiguration part of its response.
     */
    override fun fetchCapiConfiguration(): VMDFlow<DataState<CapiConfiguration, Throwable>> =
        capiConfigurationDataSourceType.readAsFlow(
            NewsExecutableDataSourceRequest(
                CACHE_KEY,
                DataSourceRequest.Type.REFRESH_CACHE,
                {
                    capiServiceApi.fetchConfig().capiConfiguration
                }
            )
        ).wrap()

    override val configuration: Publisher<CapiConfiguration> get() {
        return internalConfiguration
    }
}
