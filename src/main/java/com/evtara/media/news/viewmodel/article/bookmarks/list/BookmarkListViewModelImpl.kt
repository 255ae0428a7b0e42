/*
 * Turns the bookmark use case's stream into screen content: each emission becomes either an
 * empty-state block or a list of article-video feed items built by the feed content factory. Until
 * the first emission, twelve loading placeholders are exposed. The feed factory is resolved lazily
 * from Koin with this view model's scope, navigation manager and analytics context, and building
 * those placeholders is the first thing that touches it.
 */
package com.evtara.media.news.viewmodel.article.bookmarks.list

import com.evtara.media.news.analytics.receiver.AnalyticsReceiver
import com.evtara.media.news.configuration.FeedConfigurationItemDataSource
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.BookmarkListUseCase
import com.evtara.media.news.usecase.FeedContentItemStyle
import com.evtara.media.news.usecase.FeedItemViewData
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.article.bookmarks.empty.EmptyBookmarksContent
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContentStyle
import com.evtara.media.news.viewmodel.feed.FeedContentFactory
import com.evtara.media.news.viewmodel.feed.page.FeedPageItemContent
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.inject

/**
 * Koin builds a new instance per request; the navigation manager and route come from the caller's
 * parameters rather than from the module graph.
 */
@Factory
class BookmarkListViewModelImpl(
    i18N: I18N,
    topAppBarFactory: TopAppBarFactory,
    bookmarkListUseCase: BookmarkListUseCase,
    @InjectedParam navigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.BookmarkList
) : BookmarkListViewModel(route) {

    /**
     * Resolved on first access rather than at construction; the placeholder initializer below
     * makes that first access, so the scope, navigation manager and analytics context must already
     * be usable then.
     */
    private val feedContentFactory: FeedContentFactory by inject {
        FeedContentFactory.parameters(viewModelScope, navigationManager, analyticsContext)
    }

    /**
     * Built once at construction, so the title is the translation returned at that moment.
     */
    override val topAppBarContent: TopAppBarContent = topAppBarFactory
        .textAppBarContent(
            navigationManager = navigationManager,
            analyticsContext = analyticsContext,
            title = i18N.get(KWordTranslation.BOOKMARK_LIST_TITLE),
        )

    // Placeholder items shown until the bookmarks are loaded.
    private val bookmarks = BookmarkListContent.Bookmarks(
        items = List(12) {
            // The index runs from 0 to 11 and is passed on to each loading article; every
            // placeholder uses the default style and is not full width.
            FeedPageItemContent.ArticleVideo(
                content = feedContentFactory.buildLoadingArticle(index = it, style = FeedContentItemStyle.DEFAULT),
                fullWidth = false
            )
        }
    )

    /**
     * Each emission is remapped in full, with translations looked up again each time; the
     * placeholder list is the initial state until the use case first emits.
     */
    override val content = bookmarkListUseCase.getBookmarks()
        .map { viewData ->
            if (viewData.bookmarkList.isEmpty()) {
                // Chosen only when the emitted bookmark list has no entries.
                BookmarkListContent.Empty(
                    empty = EmptyBookmarksContent(
                        icon = PilotLocalImageContent(NewsImageResource.BOOKMARKS_EMPTY_ICON),
                        title = i18N.get(KWordTranslation.BOOKMARK_LIST_EMPTY_TITLE),
                        message = i18N.get(KWordTranslation.BOOKMARK_LIST_EMPTY_MESSAGE)
                    )
                )
            } else {
                // Bookmark order is kept, and mapIndexed feeds the position to analytics: the
                // third bookmark gets positionVertical 2, and every item gets positionHorizontal
                // 0, the one fixed shelf id and the list title as shelf name. Only the content
                // part of the factory result is used.
                BookmarkListContent.Bookmarks(
                    items = viewData.bookmarkList
                        .mapIndexed { index, article ->
                            FeedPageItemContent.ArticleVideo(
                                content = feedContentFactory.contentFeedItemViewDataToContent(
                                    contentItem = article,
                                    dataSource = FeedConfigurationItemDataSource.MainCollection,
                                    style = ArticleVideoFeedContentStyle.DEFAULT,
                                    styleOptions = FeedItemViewData.ContentItemStyleOptions(),
                                    span = 2,
                                    shelfId = "bookmark-list-all",
                                    shelfName = i18N.get(KWordTranslation.BOOKMARK_LIST_TITLE),
                                    shelfType = AnalyticsReceiver.ShelfType.SHELF,
                                    positionVertical = index,
                                    positionHorizontal = 0,
                                ).content,
                                fullWidth = false
                            )
                        }
                )
            }
        }
        .eagerlyStateIn(
            scope = viewModelScope,
            initialValue = bookmarks
        )
}
