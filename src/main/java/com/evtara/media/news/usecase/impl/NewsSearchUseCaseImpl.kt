/*
 * Runs a Queryly search through the repository and maps each response to view data. An empty item
 * list becomes NewsSearchEmptyViewData; otherwise the items become article or video entries,
 * together with the total, the end index and any spelling correction. Two configuration values,
 * read once when the instance is built, decide whether timestamps are shown and which base URL
 * prefixes relative promo image paths.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.model.search.QuerylySearchResponse.QuerylySearchResponseItem
import com.evtara.media.arcxp.data.repository.QuerylySearchRepository
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.NewsSearchItemViewData
import com.evtara.media.news.usecase.NewsSearchItemViewData.NewsSearchArticleViewData
import com.evtara.media.news.usecase.NewsSearchItemViewData.NewsSearchVideoViewData
import com.evtara.media.news.usecase.NewsSearchUseCase
import com.evtara.media.news.usecase.NewsSearchViewData
import com.evtara.media.news.usecase.NewsSearchViewData.NewsSearchDataViewData
import com.evtara.media.news.usecase.NewsSearchViewData.NewsSearchEmptyViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory
import kotlin.time.Instant

@Factory
internal class NewsSearchUseCaseImpl(
    configurationUseCase: ConfigurationUseCase,
    private val querylySearchRepository: QuerylySearchRepository,
) : NewsSearchUseCase {
    /**
     * Both values are captured at construction, so later configuration changes don't reach this
     * instance; with no configuration, timestamps stay hidden and the base URL is empty.
     */
    private val displayContentTimestamp = configurationUseCase.currentConfiguration?.displayContentTimestamp ?: false
    private val resizerV2BaseUrl = configurationUseCase.currentConfiguration?.arcxp?.resizerV2BaseUrl ?: ""

    override fun search(
        query: String,
        from: Int?,
        size: Int?,
    ): Flow<DataState<NewsSearchViewData, Throwable>> {
        return querylySearchRepository.search(
            query,
            from,
            size,
        ).mapValue { response ->
            if (response.items.isEmpty()) {
                NewsSearchEmptyViewData
            } else {
                // mapNotNull drops UNKNOWN items, so this list can be empty even though the
                // response had items; an empty correction string becomes null.
                NewsSearchDataViewData(
                    response.items.mapNotNull { it.mapItem() },
                    response.metadata.total,
                    response.metadata.endIndex,
                    response.metadata.correction.takeIf { it.isNotEmpty() },
                )
            }
        }
    }

    private fun QuerylySearchResponseItem.mapItem(): NewsSearchItemViewData? {
        return when (type) {
            QuerylySearchResponseItem.ItemType.UNKNOWN -> null
            QuerylySearchResponseItem.ItemType.ARTICLE -> {
                // The date is kept only when displayContentTimestamp is true; section keeps the
                // text before the first pipe, and because split always yields at least one
                // element, an empty section gives an empty string, not null.
                NewsSearchArticleViewData(
                    id,
                    title,
                    description,
                    parsePromoImageUrl(),
                    Instant.fromEpochSeconds(dateEpoch).takeIf { displayContentTimestamp },
                    section.split("|").firstOrNull(),
                )
            }
            QuerylySearchResponseItem.ItemType.VIDEO -> {
                NewsSearchVideoViewData(
                    id,
                    title,
                    description,
                    parsePromoImageUrl(),
                    Instant.fromEpochSeconds(dateEpoch).takeIf { displayContentTimestamp },
                    section.split("|").firstOrNull(),
                )
            }
        }
    }

    private fun QuerylySearchResponseItem.parsePromoImageUrl(): String? {
        // Only the first entry of the pipe-separated list is used
        val urlWithContext = promoImage.split("|").firstOrNull()

        // An empty promoImage splits into a single empty string, which ends up here and yields no
        // image.
        if (urlWithContext.isNullOrEmpty()) return null

        // Absolute https URLs are used as they are; anything else is appended to the resizer base,
        // e.g. "/img.jpg|x" yields resizerV2BaseUrl followed by "/img.jpg".
        return if (urlWithContext.startsWith("https://")) {
            urlWithContext
        } else {
            resizerV2BaseUrl + urlWithContext
        }
    }
}
