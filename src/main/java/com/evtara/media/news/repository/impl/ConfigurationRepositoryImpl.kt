/*
 * Loads the app configuration either from a bundled JSON asset or from a remote request that can
 * be served from cache, and publishes each loaded value through a state flow. In local mode the
 * asset text is decoded with the override serializer. Otherwise a request that expires after one
 * day is read, and the first state that is not pending is taken. The request URL comes from the
 * current environment plus the debug panel's override number, and its fetch lambda calls the
 * configuration API with that same URL. Observers of the configuration flow see null until a fetch
 * succeeds.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.base.extensions.removeExpiredValue
import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.configuration.ConfigurationOverrideSerializer
import com.evtara.media.news.datasource.AssetDataSource
import com.evtara.media.news.datasource.ConfigurationDataSource
import com.evtara.media.news.debug.generated.repository.NewsDebugPanelRepository
import com.evtara.media.news.http.ConfigurationApi
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.EnvironmentRepository
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Named

class ConfigurationRepositoryImpl(
    private val environmentRepository: EnvironmentRepository,
    private val assetDataSource: AssetDataSource,
    private val overrideSerializer: ConfigurationOverrideSerializer,
    private val configurationDataSource: ConfigurationDataSource,
    private val debugPanelRepository: NewsDebugPanelRepository,
    @Named("CONFIGURATION_JSON")
    private val json: Json,
    private val configurationApi: ConfigurationApi,
) : ConfigurationRepository {

    companion object {
        const val CONFIG_PATH = "config.json"
    }

    /**
     * Only a successful fetch writes here, so a failed fetch leaves the previous configuration in
     * place.
     */
    private val configurationState = MutableStateFlow<Configuration?>(null)

    override val configuration: StateFlow<Configuration?> = configurationState

    /**
     * refreshCache picks REFRESH_CACHE or USE_CACHE for the remote request and has no effect in
     * local mode.
     */
    override suspend fun fetchConfiguration(refreshCache: Boolean): Configuration {
        return if (environmentRepository.shouldUseLocalConfiguration) {
            // A missing asset is passed to the decoder as an empty string instead of stopping
            // here.
            val config: Configuration =
                json.decodeFromString(
                    overrideSerializer,
                    assetDataSource.loadAssetFile(CONFIG_PATH).orEmpty(),
                )

            configurationState.value = config

            config
        } else {
            val requestType = if (refreshCache) {
                FlowDataSourceRequest.Type.REFRESH_CACHE
            } else {
                FlowDataSourceRequest.Type.USE_CACHE
            }

            // Suspends until a non-pending state arrives and uses only that one state, so later
            // emissions from the data source are not observed.
            val state = configurationDataSource.read(createConfigRequest(requestType))
                .removeExpiredValue()
                .filter { !it.isPending() }
                .first()

            val config = state.value()

            // A value is published and then returned. Without one, the state's own error is
            // thrown, or a generic Throwable when the state carries none.
            config?.also { configurationState.value = it } ?: run {
                throw state.error() ?: Throwable("No configuration")
            }
        }
    }

    /**
     * The override config number is read each time a request is built, so a change in the debug
     * panel takes effect on the next fetch.
     */
    private fun createConfigRequest(requestType: FlowDataSourceRequest.Type): ExpiringExecutableFlowDataSourceRequest<Configuration> {
        val url = environmentRepository.currentEnvironment.configurationUrl(
            debugPanelRepository.currentOverrideConfigNumber,
        )

        // The one-day lifetime is passed as 86,400,000 milliseconds.
        return ExpiringExecutableFlowDataSourceRequest(
            url,
            1.toDuration(DurationUnit.DAYS).inWholeMilliseconds,
            requestType,
            {
                configurationApi.fetchConfig(url)
            },
        )
    }
}
