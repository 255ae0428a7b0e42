/*
 * Resolves which FeedConfiguration backs a given FeedType under the app Configuration. Home, Watch
 * and Local reuse feeds defined in the configuration, and Page becomes an Arcxp page. Collection
 * and Section can be built as a page of content items from a data source, and sections first look
 * for a custom feed by id. A null result means nothing matched.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.configuration.FeedConfiguration
import com.evtara.media.news.configuration.FeedConfigurationItem
import com.evtara.media.news.configuration.FeedConfigurationItemDataSource
import com.evtara.media.news.configuration.FeedConfigurationMainContent
import com.evtara.media.news.configuration.SectionsConfiguration
import com.evtara.media.news.usecase.FeedConfigurationResolverUseCase
import com.evtara.media.news.usecase.FeedType
import org.koin.core.annotation.Factory

@Factory
internal class FeedConfigurationResolverUseCaseImpl : FeedConfigurationResolverUseCase {

    /**
     * Only Collection and Section map to a data source. Every other type yields null, which makes
     * createConfigPage return null for them.
     */
    private fun FeedType.toDataSource() = when (this) {
        is FeedType.Collection -> FeedConfigurationItemDataSource.Collection(this.id)
        is FeedType.Home -> null
        is FeedType.Local -> null
        is FeedType.Page -> null
        is FeedType.Section -> FeedConfigurationItemDataSource.Section(this.id)
        is FeedType.Watch -> null
    }

    private fun FeedType.createConfigPage(maxCount: Int) =
        toDataSource()?.let { dataSource ->
            FeedConfiguration.ConfigPage(
                FeedConfigurationMainContent(dataSource),
                listOf(
                    FeedConfigurationItem.ContentItem(1, FeedConfigurationItem.ContentItem.Style.MAIN, 1),
                    FeedConfigurationItem.ContentItem(maxCount - 1)
                )
            )
        }

    private fun FeedType.resolveFeed(configuration: Configuration): FeedConfiguration? {
        return when (this) {
            is FeedType.Home -> configuration.home.feed
            is FeedType.Watch -> configuration.watch.feed

            is FeedType.Local -> configuration.local.list.firstOrNull { it.id == id }?.feed
            is FeedType.Section -> {
                // A matching custom feed whose feed is null also falls through to the data-source
                // fallback.
                configuration.sections.customFeeds
                    .firstOrNull { it.sectionId == id }
                    ?.feed
                    ?: resolveSectionFeed(configuration)
            }

            is FeedType.Collection -> {
                // The type's own maxCount wins over the configuration default.
                val maxCount = this.maxCount ?: configuration.collections.collectionMaxCount
                this.createConfigPage(maxCount)
            }

            is FeedType.Page -> {
                FeedConfiguration.ArcxpPage(pageUri)
            }
        }
    }

    private fun FeedType.Section.resolveSectionFeed(configuration: Configuration) =
        when (val sectionDataSource = configuration.sections.dataSource) {
            is SectionsConfiguration.SectionsDataSource.Arcxp -> FeedConfiguration.ArcxpPage(
                id.trim('/'),
                sectionDataSource.pageSections
            )

            is SectionsConfiguration.SectionsDataSource.Collections -> {
                // Section always maps to a data source, so this branch never yields null.
                this.createConfigPage(maxCount ?: sectionDataSource.collectionMaxCount)
            }
        }


    override fun resolveFeedConfiguration(feedType: FeedType, configuration: Configuration): FeedConfiguration? {
        return feedType.resolveFeed(configuration)
    }
}
