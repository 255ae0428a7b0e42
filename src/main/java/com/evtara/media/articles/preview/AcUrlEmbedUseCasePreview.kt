/*
 * Returns a flow that emits one data state with fixed embed content and ignores embed type, url,
 * theme and width.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.model.OEmbedType
import com.evtara.media.articles.usecase.AcEmbedContentViewData
import com.evtara.media.articles.usecase.AcUrlEmbedUseCase
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class AcUrlEmbedUseCasePreview : AcUrlEmbedUseCase {
    override fun getEmbedContent(
        embedType: OEmbedType,
        url: String,
        isDark: Boolean,
        maxWidth: Int,
    ): Flow<DataState<AcEmbedContentViewData, Throwable>> {
        // The flow emits only the data case, never loading or error, and completes after that
        // single emission, so a collector receives the content at once.
        return flowOf(
            DataState.data(
                AcEmbedContentViewData(
                    content = "Embed",
                ),
            ),
        )
    }
}
