package com.evtara.media.news.sdk.http

import com.evtara.media.news.sdk.model.capiconfiguration.RootCapiConfiguration
import com.evtara.media.news.sdk.model.content.ContentModel
import com.evtara.media.news.sdk.model.relatedvideo.RootRelatedVideos

/**
 * CapiServiceApi is a set of api calls that can be made to the Capi endpoint.
 */
interface CapiServiceApi {
    suspend fun getContent(contentId: String): ContentModel

    /**
     * Returns RootCapiConfiguration, a separate type from the RootConfiguration returned by
     * NewsMasterServiceApi.fetchConfig.
     */
    suspend fun fetchConfig(): RootCapiConfiguration

    suspend fun fetchRelatedVideos(symbol: String): RootRelatedVideos
}
