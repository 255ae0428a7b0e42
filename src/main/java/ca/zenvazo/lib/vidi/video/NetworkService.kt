package ca.zenvazo.lib.vidi.video

import ca.zenvazo.lib.vidi.capi.affiliates.CapiChannelAffiliateSchedules
import ca.zenvazo.lib.vidi.capi.contents.CapiContent
import ca.zenvazo.lib.vidi.capi.contents.CapiContents
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackage

/**
 * Suspending data calls for playback. Metadata errors come back as MetadataFailure values rather
 * than thrown, while the other calls return their types directly, or null when the call fails.
 */
interface NetworkService {
    suspend fun fetchVideoMetadata(contentId: Int? = null, authParamsMap: Map<String, String>? = null): MetadataResult
    suspend fun getUpNextContent(contentId: String, language: String): CapiContent?
    suspend fun getLiveChannelSchedule(
        channelName: String,
        startTime: String,
        endTime: String,
        isBond: Boolean,
        channelAffiliateCode: String?,
        capiChannelName: String?
    ): CapiChannelAffiliateSchedules?

    suspend fun getEpisodes(mediaId: Int, seasonId: Int, filters: Map<String, String>): CapiContents?
    suspend fun getCapiConstraints(): CapiContentPackage.Constraints?
}
