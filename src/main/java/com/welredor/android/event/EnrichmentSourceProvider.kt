/*
 * Builds optional enrichment streams for contextual, geo/ISP and Watson data, where missing input,
 * a disabled source, a timeout or an error all end as an empty Maybe instead of an error. Each
 * public method supplies a provider call and the configuration field holding its timeout in
 * seconds, then hands both to enrichSource. enrichSource reads the first configuration value only
 * on subscription and passes the chosen timeout to fetchWithTimeout. The provider call is deferred
 * too, so no request starts until someone subscribes, and its errors pass through the default
 * network error handler's logError with a message naming the source.
 */
package com.welredor.android.event

import com.welredor.android.EventProperties
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.event.api.model.ClientInfo
import com.welredor.android.event.api.model.ContextualInformation
import com.welredor.android.event.api.model.GeoIspInformation
import com.welredor.android.event.api.model.WatsonInformation
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

class EnrichmentSourceProvider @Inject constructor(
    private val geoInformationProvider: GeoInformationProvider,
    private val contextualInformationProvider: ContextualInformationProvider,
    private val watsonInformationProvider: WatsonInformationProvider,
    private val configProvider: ConfigProvider,
    @Named("default")
    private val networkErrorHandler: NetworkErrorHandler
) {
    fun contextualInformationSource(
        context: ClientInfo,
        properties: EventProperties?
    ): Maybe<ContextualInformation> {
        // With no URL there is nothing to enrich from, so the source completes empty without
        // reading configuration or calling the provider.
        if (context.url == null) return Maybe.empty()

        return enrichSource(
            name = "Contextual",
            information = { contextualInformationProvider.contextualInformationSingle(context.url, properties) },
            getTimeout = { it.enrichmentTimeout }
        )
    }

    fun geoSource(): Maybe<GeoIspInformation> = enrichSource(
        name = "GeoIsp",
        information = { geoInformationProvider.geoInformation() },
        getTimeout = { it.geoIspEnrichmentWaitInSeconds }
    )

    fun watsonSource(
        context: ClientInfo
    ): Maybe<WatsonInformation> {
        if (context.url == null) return Maybe.empty()

        return enrichSource(
            name = "Watson",
            information = { watsonInformationProvider.watsonInformation(context.url) },
            getTimeout = { it.enrichmentTimeout }
        )
    }

    // Reads the timeout from the configuration; errors complete the source empty
    private fun <T : Any> enrichSource(
        name: String,
        information: () -> Single<T>,
        getTimeout: (SdkConfiguration) -> Int
    ): Maybe<T> = Maybe
        .defer {
            // Only the first emitted configuration is used; if the configuration stream completes
            // without a value, firstOrError errors and onErrorComplete turns that into an empty
            // completion.
            configProvider.configuration
                .firstOrError()
                .map { getTimeout(it) }
                .flatMapMaybe { timeout ->
                    fetchWithTimeout(name, information, timeout)
                }
        }
        .onErrorComplete()

    // A negative timeout disables the source
    private fun <T : Any> fetchWithTimeout(
        name: String,
        information: () -> Single<T>,
        timeout: Int
    ): Maybe<T> {
        // Zero still subscribes, with a zero-second limit; for example a timeout of -1 returns
        // empty without ever calling the provider.
        return if (timeout >= 0) {
            // Deferring keeps the provider call from running at assembly time, and a
            // TimeoutException from the timeout below is absorbed by onErrorComplete in
            // enrichSource.
            Single.defer { information() }
                .compose(networkErrorHandler.logError { unableToEnrichMessage(name) })
                .timeout(timeout.toLong(), TimeUnit.SECONDS)
                .toMaybe()
        } else {
            Maybe.empty()
        }
    }

    private fun unableToEnrichMessage(source: String) =
        "Unable to enrich from source $source"
}
