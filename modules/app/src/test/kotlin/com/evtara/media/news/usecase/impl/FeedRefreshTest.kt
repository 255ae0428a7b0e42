package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.configuration.FeedConfiguration
import com.evtara.media.news.configuration.FeedConfigurationItem
import com.evtara.media.news.configuration.ShowListConfigurationDataSource
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.usecase.FeedConfigurationResolverUseCase
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.GetFeedShowListUseCase
import com.evtara.media.news.usecase.ShowsViewData
import com.evtara.media.news.unused
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.KWord
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Pull-to-refresh on a feed page: each block of the page asks its source for fresh data.
 */
class FeedRefreshTest {

    @Test
    fun `refreshing a page refreshes its show list`() = runBlocking {
        var refreshed = 0
        val showList = object : GetFeedShowListUseCase {
            override fun shows(dataSource: ShowListConfigurationDataSource, title: String?) =
                emptyFlow<DataState<ShowsViewData, Throwable>>()
            override suspend fun refresh() { refreshed++ }
        }
        val configuration = object : ConfigurationRepository {
            override val configuration = MutableStateFlow<Configuration?>(Configuration())
            override suspend fun fetchConfiguration(refreshCache: Boolean) = Configuration()
        }
        val page = FeedConfiguration.ConfigPage(items = listOf(FeedConfigurationItem.ShowList()))
        val resolver = object : FeedConfigurationResolverUseCase {
            override fun resolveFeedConfiguration(feedType: FeedType, configuration: Configuration) = page
        }
        GetFeedCollectionUseCaseImpl(
            KWord, NewsBrand.values().first(), unused(), configuration, unused(), unused(), showList,
            unused(), unused(), unused(), resolver,
        ).refreshFeedItems(FeedType.Home)
        assertEquals(1, refreshed)
    }
}
