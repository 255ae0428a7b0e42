package com.evtara.media.articles.repository

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.articles.model.AcOEmbedResponse
import com.evtara.media.articles.model.OEmbedType
import kotlinx.coroutines.flow.Flow

/**
 * Social posts' embeds, read from each service's oEmbed endpoint.
 */
interface AcOEmbedRepository {
    fun fetchMetaEmbed(type: OEmbedType, url: String, maxWidth: Int): Flow<DataState<AcOEmbedResponse, Throwable>>
    fun fetchTiktokEmbed(type: OEmbedType, url: String): Flow<DataState<AcOEmbedResponse, Throwable>>
    fun fetchTwitterEmbed(type: OEmbedType, url: String, hideThread: Boolean, maxWidth: Int): Flow<DataState<AcOEmbedResponse, Throwable>>
}
