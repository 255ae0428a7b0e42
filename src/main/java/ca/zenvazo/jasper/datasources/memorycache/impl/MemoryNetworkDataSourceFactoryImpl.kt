/*
 * Builds and holds one in-memory, network-backed data source per response type, and all of them
 * share the single HTTP request factory given to the constructor. Each data source is created only
 * when its public property is first read, and later reads return that same instance, so data
 * cached through one caller is visible to every other holder of this factory. The typed sources
 * decode responses with a kotlinx serializer for their model. The two manifest sources use the
 * string data source instead and keep the body as text.
 */
package ca.zenvazo.jasper.datasources.memorycache.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.capi.models.CapiEpisodesResponse
import ca.zenvazo.jasper.api.capi.models.CapiSeasonListResponse
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.datasources.memorycache.MemoryDataSource
import ca.zenvazo.jasper.datasources.memorycache.MemoryNetworkDataSourceFactory
import kotlinx.serialization.builtins.ListSerializer

class MemoryNetworkDataSourceFactoryImpl(private val httpRequestFactory: JasperHttpRequestFactory) : MemoryNetworkDataSourceFactory {

    /**
     * Keeping the Lazy itself lets the public property below delegate to it. Kotlin's default lazy
     * mode is synchronized, so concurrent first reads still produce only one data source.
     */
    private val capiSeasonDataSource = lazy { createCapiSeasonDataSource(httpRequestFactory) }
    private val capiEpisodeDataSource = lazy { createCapiEpisodeDataSource(httpRequestFactory) }
    private val capiContentManifestDataSource = lazy { createCapiContentManifestDataSource(httpRequestFactory) }
    private val rteSeasonDataSource = lazy { createRteSeasonDataSource(httpRequestFactory) }
    private val rteEpisodeDataSource = lazy { createRteEpisodeDataSource(httpRequestFactory) }
    private val watchPreferencesDataSource = lazy { createWatchPreferencesDataSource(httpRequestFactory) }
    /**
     * This is a separate instance from the CAPI manifest source, even though both have the same
     * type, so the two manifests never share cache entries.
     */
    private val licenseServerContentManifestDataSource = lazy { createLicenseServerContentManifestDataSource(httpRequestFactory) }

    /**
     * Delegating with `by` to a Lazy reads its value on every access, and that creates the data
     * source on the first access only.
     */
    override val capiSeasonNetworkDataSource: MemoryDataSource<CapiSeasonListResponse> by capiSeasonDataSource
    override val capiEpisodeNetworkDataSource: MemoryDataSource<CapiEpisodesResponse> by capiEpisodeDataSource
    override val capiContentManifestNetworkDataSource: MemoryDataSource<String> by capiContentManifestDataSource
    override val rteSeasonNetworkDataSource: MemoryDataSource<List<RteSeason>> by rteSeasonDataSource
    override val rteEpisodeNetworkDataSource: MemoryDataSource<List<RteEpisode>> by rteEpisodeDataSource
    override val watchPreferencesNetworkDataSource: MemoryDataSource<RteWatchPreferences> by watchPreferencesDataSource
    override val licenseServerContentManifestNetworkDataSource: MemoryDataSource<String> by licenseServerContentManifestDataSource

    /**
     * These builders take the request factory as a parameter because companion functions cannot
     * reach the instance's constructor property.
     */
    private companion object {
        fun createCapiSeasonDataSource(requestFactory: JasperHttpRequestFactory): MemoryDataSourceImpl<CapiSeasonListResponse> {
            return MemoryDataSourceImpl(serializer = CapiSeasonListResponse.serializer(), httpRequestFactory = requestFactory)
        }

        fun createCapiEpisodeDataSource(requestFactory: JasperHttpRequestFactory): MemoryDataSourceImpl<CapiEpisodesResponse> {
            return MemoryDataSourceImpl(serializer = CapiEpisodesResponse.serializer(), httpRequestFactory = requestFactory)
        }

        /**
         * No serializer is given here, so the response is stored as plain text rather than decoded
         * into a model.
         */
        fun createCapiContentManifestDataSource(requestFactory: JasperHttpRequestFactory): StringMemoryDataSourceImpl {
            return StringMemoryDataSourceImpl(httpRequestFactory = requestFactory)
        }

        fun createRteSeasonDataSource(requestFactory: JasperHttpRequestFactory): MemoryDataSourceImpl<List<RteSeason>> {
            // ListSerializer wraps the element serializer so that one response decodes into a
            // whole list of seasons. Episodes use the same pattern below.
            return MemoryDataSourceImpl(serializer = ListSerializer(RteSeason.serializer()), httpRequestFactory = requestFactory)
        }

        fun createRteEpisodeDataSource(requestFactory: JasperHttpRequestFactory): MemoryDataSourceImpl<List<RteEpisode>> {
            return MemoryDataSourceImpl(serializer = ListSerializer(RteEpisode.serializer()), httpRequestFactory = requestFactory)
        }

        fun createWatchPreferencesDataSource(requestFactory: JasperHttpRequestFactory): MemoryDataSourceImpl<RteWatchPreferences> {
            return MemoryDataSourceImpl(serializer = RteWatchPreferences.serializer(), httpRequestFactory = requestFactory)
        }

        fun createLicenseServerContentManifestDataSource(requestFactory: JasperHttpRequestFactory): StringMemoryDataSourceImpl {
            return StringMemoryDataSourceImpl(httpRequestFactory = requestFactory)
        }
    }
}
