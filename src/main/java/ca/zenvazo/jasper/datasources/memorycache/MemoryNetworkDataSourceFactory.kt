/*
 * Exposes one MemoryDataSource per remote resource, so each resource gets its own data source and
 * cleanup call.
 */
package ca.zenvazo.jasper.datasources.memorycache

import ca.zenvazo.jasper.api.capi.models.CapiEpisodesResponse
import ca.zenvazo.jasper.api.capi.models.CapiSeasonListResponse
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason

interface MemoryNetworkDataSourceFactory {
    val watchPreferencesNetworkDataSource: MemoryDataSource<RteWatchPreferences>
    val rteEpisodeNetworkDataSource: MemoryDataSource<List<RteEpisode>>
    val rteSeasonNetworkDataSource: MemoryDataSource<List<RteSeason>>
    /**
     * The CAPI sources hold response wrapper types, while the RTE episode and season sources hold
     * lists directly.
     */
    val capiEpisodeNetworkDataSource: MemoryDataSource<CapiEpisodesResponse>
    val capiSeasonNetworkDataSource: MemoryDataSource<CapiSeasonListResponse>
    /**
     * Both manifest sources yield raw String payloads rather than parsed models.
     */
    val capiContentManifestNetworkDataSource: MemoryDataSource<String>
    val licenseServerContentManifestNetworkDataSource: MemoryDataSource<String>
}
