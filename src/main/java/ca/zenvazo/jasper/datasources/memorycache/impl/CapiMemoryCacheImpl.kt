/*
 * Serves CAPI content manifests, episode lists and season lists through the shared getData flow of
 * BaseMemoryCache. Each kind is backed by its own network data source taken from the injected
 * factory. Each getter logs the call under a tag and asks getData for a data-state stream. It then
 * reshapes list responses down to their items and converts the stream into a Promise.
 * cleanUpDataSources clears the same three data sources the getters read from, so the cache and
 * its getters stay tied to one factory instance.
 */
package ca.zenvazo.jasper.datasources.memorycache.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.CapiEpisodesResponse
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.api.capi.models.CapiSeasonListResponse
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.datasources.memorycache.BaseMemoryCache
import ca.zenvazo.jasper.datasources.memorycache.CapiMemoryCache
import ca.zenvazo.jasper.datasources.memorycache.MemoryNetworkDataSourceFactory
import ca.zenvazo.jasper.utils.switchMapDataState
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

/**
 * When no factory is given, a new MemoryNetworkDataSourceFactoryImpl is built from the same
 * httpRequestFactory passed to the base class, so each instance owns separate data sources unless
 * a shared factory is injected.
 */
class CapiMemoryCacheImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val networkDataSourceFactory: MemoryNetworkDataSourceFactory = MemoryNetworkDataSourceFactoryImpl(
        httpRequestFactory,
    ),
    cancellableManager: CancellableManager,
) : BaseMemoryCache(httpRequestFactory, cancellableManager), CapiMemoryCache {

    companion object {
        const val TAG = "CapiMemoryCache"

        /**
         * Unwraps the response envelope by emitting a single Data state that holds only
         * response.items.
         */
        private fun episodesToPublisher(response: CapiEpisodesResponse): Publisher<DataState<List<CapiEpisode>, Throwable>> {
            return just(DataState.Data(response.items))
        }

        private fun seasonListToPublisher(response: CapiSeasonListResponse): Publisher<DataState<List<CapiSeason>, Throwable>> {
            return just(DataState.Data(response.items))
        }
    }

    override fun cleanUpDataSources() {
        networkDataSourceFactory.capiSeasonNetworkDataSource.cleanAllResources()
        networkDataSourceFactory.capiEpisodeNetworkDataSource.cleanAllResources()
        networkDataSourceFactory.capiContentManifestNetworkDataSource.cleanAllResources()
    }

    override fun getContentManifest(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
    ): Promise<String> {
        logFunctionCall(TAG, "getContentManifest", requestBuilder)
        // The manifest is passed through as a String without reshaping, and no backoff flag or
        // configuration is given to getData.
        return getData("getContentManifest", networkDataSourceFactory.capiContentManifestNetworkDataSource, requestBuilder, requestContext).toPromise()
    }

    override fun getEpisodeList(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    ): Promise<List<CapiEpisode>> {
        logFunctionCall(TAG, "getEpisodeList", requestBuilder)
        // The backoff flag is true only when a configuration is present and its
        // enabledForContentSwitcher is true. For example, a null configuration gives false,
        // enabledForContentSwitcher false gives false, and enabledForContentSwitcher true gives
        // true.
        return getData(
            "getEpisodeList",
            networkDataSourceFactory.capiEpisodeNetworkDataSource,
            requestBuilder,
            requestContext,
            brandPlayerHttpBackoffPolicyConfiguration?.enabledForContentSwitcher == true,
            brandPlayerHttpBackoffPolicyConfiguration,
        ).switchMapDataState(::episodesToPublisher).toPromise()
    }

    override fun getSeasonList(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    ): Promise<List<CapiSeason>> {
        logFunctionCall(TAG, "getSeasonList", requestBuilder)
        return getData(
            "getSeasonList",
            networkDataSourceFactory.capiSeasonNetworkDataSource,
            requestBuilder,
            requestContext,
            brandPlayerHttpBackoffPolicyConfiguration?.enabledForContentSwitcher == true,
            brandPlayerHttpBackoffPolicyConfiguration,
        ).switchMapDataState(::seasonListToPublisher).toPromise()
    }
}
