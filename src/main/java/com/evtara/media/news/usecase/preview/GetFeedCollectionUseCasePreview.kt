/*
 * Builds a fixed feed collection through GetFeedCollectionUseCase, chosen from the constructor's
 * PreviewState and isEmpty flag. collection returns a flow with one emission: a mixed list of mock
 * items for DATA, Empty for DATA with isEmpty, an Error with a bare Throwable for ERROR, or ten
 * loading items for LOADING. The mock helpers stamp articles and videos with the current time.
 * Both refresh calls do nothing, so a returned flow never emits anything beyond its first value.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.feed.usecase.FeedCollectionItemStatus
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewData
import com.evtara.media.news.bootstrap.ZenvaZoApp
import com.evtara.media.news.configuration.AutoPlayConfiguration
import com.evtara.media.news.configuration.FeedConfigurationItemDataSource
import com.evtara.media.news.configuration.ItemAlignment
import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.FeedCollectionViewData
import com.evtara.media.news.usecase.FeedContentItemStyle
import com.evtara.media.news.usecase.FeedItemViewData
import com.evtara.media.news.usecase.FeedShowViewData
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.GetFeedCollectionUseCase
import com.dralanor.trikot.datasources.DataState
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetFeedCollectionUseCasePreview(
    private val state: PreviewState,
    private val isEmpty: Boolean,
) : GetFeedCollectionUseCase {

    /**
     * feedType is not read. Each call rebuilds the view data, so mock timestamps differ between
     * calls.
     */
    override fun collection(
        feedType: FeedType
    ): Flow<FeedCollectionViewData> {
        val feedCollectionViewData = when (state) {
            PreviewState.DATA -> {
                // isEmpty only matters in DATA; the LOADING and ERROR branches ignore it.
                if (isEmpty) {
                    FeedCollectionViewData.Empty
                } else {
                    FeedCollectionViewData.Data(
                        items = mockFeedItems(),
                        title = "",
                        dataSource = FeedConfigurationItemDataSource.MainCollection
                    )
                }
            }
            PreviewState.ERROR -> FeedCollectionViewData.Error(
                Throwable()
            )

            // Loading is expressed as Data holding LoadingArticle items rather than as a separate
            // collection state.
            PreviewState.LOADING -> FeedCollectionViewData.Data(
                items = loadingItems(),
                title = "",
                dataSource = FeedConfigurationItemDataSource.MainCollection
            )
        }
        return flowOf(feedCollectionViewData)
    }

    private fun loadingItems(): List<FeedItemViewData> {
        // Index 0 gets MAIN style in tablet column 1, and indexes 1 to 9 get DEFAULT style in
        // column 3, giving one lead item followed by nine regular ones.
        return (0 until 10).map { index ->
            FeedItemViewData.LoadingArticle(
                style = if (index == 0) FeedContentItemStyle.MAIN else FeedContentItemStyle.DEFAULT,
                tabletColumn = if (index == 0) 1 else 3
            )
        }
    }

    /**
     * The items come in this order: a section title, one MAIN article and three default ones, a
     * stock list, a show, a second title and an app list, so each item kind appears once or more.
     * Ids id1 to id8 are unique across articles and videos. The stock list wraps
     * FavoritesStockViewData.mock() in DataState.data and does not follow any favorites use case
     * state.
     */
    private fun mockFeedItems() = listOf(
        FeedItemViewData.SectionTitle(
            title = "Top Stories",
            alignment = ItemAlignment.CENTER
        ),
        FeedItemViewData.ContentItem(
            content = mockArticle("id1"),
            style = FeedContentItemStyle.MAIN
        ),
        FeedItemViewData.ContentItem(content = mockArticle("id2")),
        FeedItemViewData.ContentItem(content = mockArticle("id3")),
        FeedItemViewData.ContentItem(content = mockArticle("id4")),
        FeedItemViewData.MyStockList(DataState.data(FavoritesStockViewData.mock())),
        FeedItemViewData.Show(
            FeedShowViewData(
                showSectionId = "id5",
                title = "Market Call",
                mainVideo = mockVideo("id5"),
                secondaryVideosTopTitle = "Top clips",
                secondaryVideos = listOf(
                    mockVideo("id6"),
                    mockVideo("id7")
                ),
                articleTopTitle = "Top Story",
                article = mockArticle("id8"),
                autoPlay = AutoPlayConfiguration(false, true)
            )
        ),
        FeedItemViewData.SectionTitle(
            title = "More Apps",
            alignment = ItemAlignment.LEADING
        ),
        FeedItemViewData.MoreNewsApp(
            apps = listOf(
                ZenvaZoApp.NewsApp(brand = NewsBrand.CTV_NEWS),
                ZenvaZoApp.NewsApp(brand = NewsBrand.CP24)
            )
        )
    )

    /**
     * The id is also the only articleIds entry. displayDate is taken when this is called, so every
     * collection call gets fresh timestamps.
     */
    private fun mockArticle(id: String) = ContentFeedItemViewData.Article(
        id = id,
        articleIds = listOf(id),
        related = emptyList(),
        title = "title",
        description = "description",
        image = null,
        displayDate = Clock.System.now(),
        category = "Investing",
        isRead = false,
        isBookmarked = false,
        status = FeedCollectionItemStatus.BREAKING
    )

    /**
     * Every video shares the same title, section and duration text, so only the id and the display
     * time differ. The duration is a plain string that nothing here parses or checks.
     */
    private fun mockVideo(id: String) = ContentFeedItemViewData.Video(
        id = id,
        title = "title",
        subtitle = null,
        description = "description",
        thumbnailImage = null,
        displayDate = Clock.System.now(),
        sectionId = "Investing",
        sectionName = "Investing",
        duration = "59:99",
        axisId = 1,
        isRead = false,
        isLive = false,
        shareUrl = "www.google.ca",
        isLocked = false,
        entitlements = emptyList(),
        status = null
    )

    /**
     * This is a no-op, so the flow from collection keeps its single value.
     */
    override suspend fun refresh(feedType: FeedType) {
    }

    /**
     * This is a no-op whatever refreshOnStart is, so no refresh ever runs.
     */
    override suspend fun startAutoRefresh(refreshOnStart: Boolean, feedType: FeedType) {
    }
}
