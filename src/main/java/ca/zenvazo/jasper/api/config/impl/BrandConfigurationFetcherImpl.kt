/*
 * Downloads the brand configuration for a backend configuration over HTTP, retrying on failure and
 * falling back to a local configuration when the device has no connectivity. `fetch` builds the
 * request with `toRequestBuilder` and wraps `execute` in a cold publisher tied to the caller's
 * cancellable manager. It then applies the retry backoff and turns the stream into a promise. If
 * that promise fails, the connectivity publisher is read: a `NONE` state resolves with the offline
 * or default configuration, and any other state rejects with the original error.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationFetcher
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.LinearBackoffPolicy
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff
import ca.zenvazo.jasper.utils.toPromise
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.Duration.Companion.milliseconds
import org.reactivestreams.Publisher

internal class BrandConfigurationFetcherImpl constructor(
    private val platform: JasperPlatform,
    private val connectivityPublisher: Publisher<ConnectivityState>,
    private val defaultOfflineBrandConfiguration: Publisher<JasperBrandConfiguration>? = null,
    httpRequestFactory: JasperHttpRequestFactory = JasperBootstrap.httpRequestFactory,
) : BaseHttpRepository(httpRequestFactory), JasperBrandConfigurationFetcher {
    companion object {}

    override val apiId: String
        get() = "JasperBrandConfigurationFetcher"

    /**
     * Declared inside the class so it can read `platform`; for example remoteConfigName "brandA",
     * environment "prod" and configValue "android" give a path of the versioned prefix followed by
     * "/brandA/prod/android/jasperConfig.json".
     */
    fun JasperBackendConfiguration.toRequestBuilder(): RequestBuilder {
        val remoteConfigName = brand.remoteConfigName
        val environment = brandConfigurationEnvironment.value
        return RequestBuilder().apply {
            baseUrl = "https://config.video-service.example/"
            path = "v20251209/" + remoteConfigName + "/" + environment + "/" + platform.configValue + "/jasperConfig.json"
        }
    }

    override fun fetch(
        backendConfiguration: JasperBackendConfiguration,
        cancellableManager: CancellableManager,
    ): Promise<JasperBrandConfiguration> {
        val requestBuilder = backendConfiguration.toRequestBuilder()
        // Logs the full URL and timeout before the request is made, so the fetched location can be
        // traced.
        JasperLogger.instance.d(
            "JasperBrandConfigurationFetcher",
            "RemoteConfig url: ${requestBuilder.buildUrl()}, Timeout: ${requestBuilder.timeout}}",
        )
        // The publisher is cold, so the request only starts on subscription and every retry
        // re-runs `execute`. Registering its cancellable manager with the caller's lets cancelling
        // the caller stop an in-flight request.
        return ColdPublisher<JasperBrandConfiguration> { publisherCancellableManager ->
            cancellableManager.add(publisherCancellableManager)
            execute(requestBuilder, JasperBrandConfiguration.serializer(), publisherCancellableManager)
        }.applyHttpRetryBackoff(true, LinearBackoffPolicy(initialInterval = 2.milliseconds))
            .toPromise()
            // Without connectivity, fall back to the offline or default configuration
            .onErrorReturn { error ->
                Promise.from(connectivityPublisher).onSuccessReturn { connectivityState ->
                    if (connectivityState == ConnectivityState.NONE) {
                        // Holds the fallback source: the offline configuration supplied at
                        // construction if there is one, otherwise a single-value publisher of the
                        // built-in default.
                        val newPublisher =
                            if (defaultOfflineBrandConfiguration != null) {
                                JasperLogger.instance.d(
                                    "JasperBrandConfigurationFetcher",
                                    "No connectivity -> using provided offline configuration",
                                )
                                defaultOfflineBrandConfiguration
                            } else {
                                JasperLogger.instance.d(
                                    "JasperBrandConfigurationFetcher",
                                    "No connectivity -> using default configuration because no offline configuration was provided",
                                )
                                just<JasperBrandConfiguration>(JasperBrandConfiguration.default)
                            }
                        // Returning a promise here lets the error handler resolve asynchronously
                        // from whichever fallback publisher was chosen.
                        Promise.from(newPublisher)
                    } else {
                        // With any connectivity state other than `NONE`, the original HTTP error
                        // is passed on, so callers only get a fallback when offline.
                        Promise.reject(error)
                    }
                }
            }
    }
}
