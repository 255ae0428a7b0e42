/*
 * Serves RTE seasons, episodes and watch preferences from the factory's memory data sources
 * through the shared getData path of the base cache, and turns each result into a Promise. For
 * seasons and episodes, the backoff flag comes from the configuration's content-switcher setting.
 * Watch preferences can also be written locally: the new value is saved under the same request key
 * that reads use, then read back. Cleanup clears only the three RTE sources and leaves the
 * factory's CAPI and manifest sources alone.
 */
package ca.zenvazo.jasper.datasources.memorycache.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.datasources.memorycache.BaseMemoryCache
import ca.zenvazo.jasper.datasources.memorycache.MemoryNetworkDataSourceFactory
import ca.zenvazo.jasper.datasources.memorycache.RteMemoryCache
import ca.zenvazo.jasper.utils.toPromise
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * The default factory is built from the same request factory. Because cancellableManager comes
 * after a defaulted parameter, callers who rely on that default must pass cancellableManager by
 * name.
 */
class RteMemoryCacheImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val memoryNetworkDataSourceFactory: MemoryNetworkDataSourceFactory = MemoryNetworkDataSourceFactoryImpl(httpRequestFactory),
    cancellableManager: CancellableManager
) : BaseMemoryCache(httpRequestFactory, cancellableManager), RteMemoryCache {

    /**
     * The data source objects come from the factory, so any other cache that shares the same
     * factory instance also loses these entries.
     */
    override fun cleanUpDataSources() {
        memoryNetworkDataSourceFactory.rteSeasonNetworkDataSource.cleanAllResources()
        memoryNetworkDataSourceFactory.rteEpisodeNetworkDataSource.cleanAllResources()
        memoryNetworkDataSourceFactory.watchPreferencesNetworkDataSource.cleanAllResources()
    }

    override fun getSeasons(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?
    ): Promise<List<RteSeason>> {
        // The call is logged before any cache or network work begins, so it is logged even if the
        // request later fails.
        logFunctionCall(TAG, "getSeasons", requestBuilder)
        return getData(
            "getSeasons",
            memoryNetworkDataSourceFactory.rteSeasonNetworkDataSource,
            requestBuilder,
            requestContext,
            brandPlayerHttpBackoffPolicyConfiguration?.enabledForContentSwitcher ?: false,
            brandPlayerHttpBackoffPolicyConfiguration
        ).toPromise()
    }

    override fun getEpisodes(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?
    ): Promise<List<RteEpisode>> {
        logFunctionCall(TAG, "getEpisodes", requestBuilder)
        return getData(
            "getEpisodes",
            memoryNetworkDataSourceFactory.rteEpisodeNetworkDataSource,
            requestBuilder,
            requestContext,
            brandPlayerHttpBackoffPolicyConfiguration?.enabledForContentSwitcher ?: false,
            brandPlayerHttpBackoffPolicyConfiguration
        ).toPromise()
    }

    override fun getWatchPreferences(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        refreshCache: Boolean
    ): Promise<RteWatchPreferences> {
        logFunctionCall(TAG, "getWatchPreferences", requestBuilder)
        // No backoff configuration is passed here, so those arguments take getData's defaults;
        // only refreshCache is forwarded, as forceRefresh.
        return getData(
            "getWatchPreferences",
            memoryNetworkDataSourceFactory.watchPreferencesNetworkDataSource,
            requestBuilder,
            requestContext,
            forceRefresh = refreshCache
        ).toPromise()
    }

    override fun updateWatchPreferences(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        data: RteWatchPreferences
    ): Promise<RteWatchPreferences> {
        logFunctionCall(TAG, "updateWatchPreferences", requestBuilder)
        // Stored under the same request key that getWatchPreferences reads from
        val memoryRequest = getRequest(
            "getWatchPreferences",
            requestBuilder,
            requestContext
        )
        // The value is written straight into the memory cache; no request is sent for the save.
        memoryNetworkDataSourceFactory.watchPreferencesNetworkDataSource.save(memoryRequest, data)
        // The returned promise comes from reading the same key again, not from the data argument,
        // so callers receive whatever the data source yields for that key after the save.
        return memoryNetworkDataSourceFactory.watchPreferencesNetworkDataSource.read(memoryRequest).toPromise()
    }

    companion object {
        /**
         * This is the log tag used for every logFunctionCall in this class.
         */
        const val TAG = "RteMemoryCache"
    }
}
