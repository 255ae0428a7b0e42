/*
 * Serves a brand's remote configuration as a stream that is rebuilt whenever connectivity changes.
 * For each connectivity state it builds a request path from the migrate version, brand,
 * environment and platform. A shared per-path map decides whether to refresh or reuse the cache.
 * Online, the data source's states pass straight through. Offline, errors fall back to an injected
 * configuration or to the default one.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationRepository
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.datasources.JasperRemoteConfigurationDataSourceRequest
import ca.zenvazo.jasper.datasources.JasperRemoteConfigurationNetworkDataSource
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.mutable
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class JasperBrandConfigurationRepositoryImpl(
    private val platform: JasperPlatform,
    private val connectivityPublisher: Publisher<ConnectivityState>,
    private val networkDataSource: JasperRemoteConfigurationNetworkDataSource,
    private val defaultOfflineBrandConfiguration: Publisher<JasperBrandConfiguration> = just(JasperBrandConfiguration.notConfigured)
) : JasperBrandConfigurationRepository {

    companion object {
        const val REMOTE_CONFIG_MIGRATE_VERSION = "v20231031"
    }

    /**
     * Maps each cacheable id to whether its last request was made while connected. A true entry
     * lets later online requests reuse the cache instead of refreshing.
     */
    private var cache = AtomicReference(mapOf<String, Boolean>())

    override val remoteConfigMigrateVersion = REMOTE_CONFIG_MIGRATE_VERSION

    private fun createRequestBuilder(brand: JasperBrand, environment: JasperBrandConfigurationEnvironment) =
        RequestBuilder().apply {
            setBaseUrl("https://config.jasperplayer.com/")
            setPath("${REMOTE_CONFIG_MIGRATE_VERSION}/${brand.remoteConfigName}/${environment.value}/${platform.configValue}/config.json")
        }

    private fun configurationForConnectivity(brand: JasperBrand, environment: JasperBrandConfigurationEnvironment, connectivityState: ConnectivityState): Publisher<DataState<JasperBrandConfiguration, Throwable>> {
        val requestBuilder = createRequestBuilder(brand, environment)
        JasperLogger.instance.d(
            "JasperBrandConfigurationRepository",
            "RemoteConfig url: ${requestBuilder.buildUrl()}, Timeout: ${requestBuilder.timeout}}"
        )
        // The path was set in createRequestBuilder just above. Slashes become underscores to form
        // the cache key, so a/b/config.json becomes a_b_config.json.
        val cacheableId = requestBuilder.path!!.replace('/', '_')
        val hasConnectivity = connectivityState != ConnectivityState.NONE
        // Refreshes only when online and the last request for this path was not made online.
        // Example: the first online request refreshes and records true. Going offline uses the
        // cache and records false. Coming back online refreshes again. A second subscription while
        // still online uses the cache.
        val requestType = if (cache.value[cacheableId] != true && hasConnectivity) {
            DataSourceRequest.Type.REFRESH_CACHE
        } else {
            DataSourceRequest.Type.USE_CACHE
        }

        val dataSourceRequest = JasperRemoteConfigurationDataSourceRequest(
            requestBuilder,
            cacheableId,
            requestType
        )

        // Records the state after the type is chosen, so the choice above sees the previous
        // request's connectivity.
        cache.mutable { it[cacheableId] = hasConnectivity }

        return networkDataSource.read(dataSourceRequest)
            .let { publisher ->
                if (!hasConnectivity) {
                    // Offline, each state from the data source is replaced by a publisher. Errors
                    // switch to the fallback, and any other state is re-emitted as is.
                    publisher.switchMap {
                        when {
                            it.isError() -> defaultOfflineBrandConfiguration.map<JasperBrandConfiguration, DataState<JasperBrandConfiguration, Throwable>> {
                                when (it) {
                                    // The not-configured sentinel is the constructor default and
                                    // means no offline configuration was supplied, so the built-in
                                    // default configuration is emitted instead.
                                    JasperBrandConfiguration.notConfigured -> {
                                        JasperLogger.instance.d("JasperBrandConfigurationRepository", "No connectivity -> using default configuration")
                                        DataState.Data(JasperBrandConfiguration.default)
                                    }

                                    else -> {
                                        JasperLogger.instance.d("JasperBrandConfigurationRepository", "No connectivity -> using offline configuration")
                                        DataState.Data(it)
                                    }
                                }
                            }

                            else -> {
                                JasperLogger.instance.d("JasperBrandConfigurationRepository", "No connectivity -> using cached configuration")
                                just(it)
                            }
                        }
                    }
                } else {
                    JasperLogger.instance.d("JasperBrandConfigurationRepository", "Has connectivity -> using online configuration")
                    publisher
                }
            }
    }

    /**
     * distinctUntilChanged stops repeated identical connectivity states from rebuilding the
     * request and touching the cache. switchMap drops the stream for the previous state when a new
     * one arrives.
     */
    override fun configuration(brand: JasperBrand, environment: JasperBrandConfigurationEnvironment) =
        connectivityPublisher
            .distinctUntilChanged()
            .switchMap {
                configurationForConnectivity(brand, environment, it)
            }
}
