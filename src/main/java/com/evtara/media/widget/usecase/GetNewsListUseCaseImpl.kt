/*
 * Builds the news-list widget's view data from the top-news configuration and the article feed.
 * Each configuration the repository emits first updates the ArcXP settings. It then starts a feed
 * query whose articles become item view data, with formatted dates and images from
 * GetRemoteImageUseCase. A missing configuration or an empty collection alias yields an error
 * state instead. refresh reads the current configuration once and asks the feed use case to
 * refresh that collection.
 */
package com.evtara.media.widget.usecase

import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.evtara.media.feed.usecase.FetchFeedUseCase
import com.evtara.media.news.base.factories.DateFormatterFactory
import com.evtara.media.news.base.formatter.DateFormat
import com.evtara.media.news.base.repository.WidgetConfigurationRepository
import com.evtara.media.news.localization.KWordTranslation
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import kotlin.time.Clock
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory

@Factory
internal class GetNewsListUseCaseImpl(
    private val i18N: I18N,
    private val configurationRepository: WidgetConfigurationRepository,
    private val feedUseCase: FetchFeedUseCase,
    private val getRemoteImageUseCase: GetRemoteImageUseCase,
    private val arcxpConfigurationRepository: ArcxpConfigurationRepository,
    dateFormatterFactory: DateFormatterFactory
) : GetNewsListUseCase {
    /**
     * Created once per instance and shared by the update-time text and every article date.
     */
    private val dateFormatter = dateFormatterFactory.createDateFormatter(DateFormat.FULL.format)

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getNewsList(imageSize: WidgetImageSize, size: Int?): Flow<DataState<NewsListWidgetViewData, Throwable>> {
        // transformLatest cancels the work for an older configuration when a newer one arrives, so
        // only the latest configuration's feed reaches collectors.
        return configurationRepository.topNewsConfiguration.transformLatest { configuration ->
            // Keep the ArcXP client in sync with the current widget configuration
            arcxpConfigurationRepository.setConfiguration(ArcxpConfiguration(
                resizerV2BaseUrl = configuration?.arcXpResizerV2BaseUrl ?: "",
                outboundFeedsPath = configuration?.arcXpOutboundFeedsPath ?: "",
                baseUrl = configuration?.arcXpBaseUrl ?: ""
            ))

            val flow = if (configuration != null && configuration.collectionAlias.isNotEmpty()) {
                // An explicit size wins over the configured maximum: size null with maxItems 5
                // requests 5 articles, while size 3 requests 3.
                val numberOfArticles = size ?: configuration.maxItems
                feedUseCase.fetchArticlesCollectionItems(
                    collectionAlias = configuration.collectionAlias,
                    size = numberOfArticles
                ).mapValue { articles ->
                    val now = Clock.System.now()
                    // The update text and the instant share one clock reading, taken each time
                    // this mapping lambda runs rather than once when the flow starts.
                    val updateDateText = i18N.get(KWordTranslation.UPDATE_DATE_PREFIX) + " " + dateFormatter.formatDateTime(now)
                    val brand = configuration.currentBrand
                    // take caps the list at the requested count even if the feed returns more.
                    // When displayContentTimestamp is false, both displayDate and
                    // timeAgoEpochSeconds end up null.
                    val itemData = articles.take(numberOfArticles).map { article ->
                        NewsListWidgetItemViewData(
                            id = article.id,
                            title = article.title,
                            displayDate = article.displayDate?.let { dateFormatter.formatDateTime(it) }.takeIf { configuration.displayContentTimestamp },
                            timeAgoEpochSeconds = if (configuration.displayContentTimestamp) article.displayDate?.epochSeconds else null,
                            image = getRemoteImageUseCase.getRemoteImage(urlResolver = { width, height ->
                                article.image?.imageUrl(
                                    width,
                                    height,
                                    imageSize != WidgetImageSize.LARGE
                                )
                            }, imageSize = imageSize)
                        )
                    }
                    NewsListWidgetViewData(
                        items = itemData,
                        updatedDateTime = updateDateText,
                        updatedDateTimeInstant = now,
                        currentBrand = brand
                    )
                }
            } else {
                // Used when the configuration is null or its collection alias is empty; this
                // single error state remains the latest emission until another configuration
                // arrives.
                flowOf(DataState.error(IllegalStateException("No configuration found")))
            }
            emitAll(flow)
        }
    }

    override suspend fun refresh() {
        // first() takes one configuration from the flow; a null configuration makes refresh do
        // nothing.
        val configuration = configurationRepository.topNewsConfiguration.first()
        configuration?.let {
            // Refreshes with the configured maxItems, not any size passed to getNewsList.
            feedUseCase.refreshArticlesCollectionItems(it.collectionAlias, size = it.maxItems)
        }
    }
}
