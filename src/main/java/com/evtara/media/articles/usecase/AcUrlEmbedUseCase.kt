package com.evtara.media.articles.usecase

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.articles.model.OEmbedType
import kotlinx.coroutines.flow.Flow

/**
 * The HTML of a social post's embed, read from its service; [maxWidth] is in pixels.
 */
interface AcUrlEmbedUseCase {
    fun getEmbedContent(embedType: OEmbedType, url: String, isDark: Boolean, maxWidth: Int): Flow<DataState<AcEmbedContentViewData, Throwable>>
}
