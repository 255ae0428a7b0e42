/*
 * Builds a bookmarks widget whose content is a state flow that starts as a loading placeholder and
 * then becomes either an empty state or a titled list of articles as the bookmark use case emits.
 * Each emission is turned into content using localized strings from i18n, and each article is
 * built by the injected feed content factory along with its shelf data and index. The scope,
 * navigation manager and analytics context arrive as injected parameters. They are passed on to
 * the feed content factory and used by the title's click handler, which pushes the bookmark list
 * route.
 */
package com.evtara.media.news.viewmodel.article.bookmarks.widget

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.analytics.receiver.AnalyticsReceiver
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.BookmarkListUseCase
import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.FeedContentItemStyle
import com.evtara.media.news.usecase.FeedItemViewData
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.article.bookmarks.empty.EmptyBookmarksContent
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContentStyle
import com.evtara.media.news.viewmodel.feed.FeedContentFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Koin builds a new instance for each request, and the last three constructor values must be
 * supplied at injection, normally through parameters below.
 */
@Factory
internal class MyBookmarksWidgetFactory(
    private val bookmarkListUseCase: BookmarkListUseCase,
    private val i18n: I18N,
    @InjectedParam private val viewModelScope: CoroutineScope,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam private val analyticsContext: AnalyticsContext
) : KoinComponent {

    companion object {
        /**
         * Caps both the number of bookmarks requested from the use case and the number of skeleton
         * rows in the placeholder.
         */
        private const val MAX_ITEMS = 5

        /**
         * Packs the values in the same order as the constructor's injected parameters, so a caller
         * resolving this factory can pass them in one call.
         */
        fun parameters(
            viewModelScope: CoroutineScope,
            navigationManager: NewsNavigationManager,
            analyticsContext: AnalyticsContext
        ) = parametersOf(viewModelScope, navigationManager, analyticsContext)
    }

    /**
     * Resolved through Koin on first access rather than at construction, and given this widget's
     * scope, navigation manager and analytics context so the articles it builds share them.
     */
    private val feedContentFactory: FeedContentFactory by inject {
        FeedContentFactory.parameters(viewModelScope, navigationManager, analyticsContext)
    }

    // Placeholder shown until the bookmarks flow emits
    private val loadingContent by lazy {
        // The title matches the loaded title except that the count is marked as loading, and
        // clicking it still opens the full bookmark list.
        MyBookmarksWidgetContent.Data(
            title = PilotButton(
                contentTitle = MyBookmarksWidgetContent.Data.MyBookmarksDataTitleContent(
                    title = i18n.get(KWordTranslation.BOOKMARK_LIST_TITLE),
                    bookmarkCount = LoadingText.create(
                        i18N = i18n,
                        text = "(5)",
                        isLoading = true
                    ),
                    image = PilotLocalImageContent(NewsImageResource.BIG_RIGHT_CHEVRON_ICON)
                ).stateFlowOf(),
                onClick = { navigationManager.push(NewsNavigationRoute.BookmarkList(analyticsContext), pushed = true) }
            ),
            bookmarkList = List(MAX_ITEMS) {
                // The index runs from 0 to 4, giving one skeleton article for each item the widget
                // can show.
                feedContentFactory.buildLoadingArticle(
                    index = it,
                    style = FeedContentItemStyle.DEFAULT
                )
            }
        )
    }

    /**
     * Each call creates a new flow from the use case; the shelf values and positionVertical are
     * not used here but are forwarded to each article's content.
     */
    fun createMyBookmarksWidget(
        shelfId: String,
        shelfName: String,
        shelfType: AnalyticsReceiver.ShelfType,
        positionVertical: suspend () -> Int
    ): MyBookmarksWidget {
        // The state flow runs in viewModelScope and holds loadingContent until the first mapped
        // emission; reading loadingContent here builds it, and with it the feed content factory,
        // on the first call.
        val contentStateFlow = bookmarkListUseCase.getBookmarks(MAX_ITEMS)
            .map { contentFeedItemViewData ->
                when {
                    // Only a total of exactly zero selects the empty state. Any other total, such
                    // as 12 with five returned articles, gives a title showing (12) and five rows
                    // indexed 0 to 4. A nonzero total with an empty list still yields Data, with
                    // no rows.
                    contentFeedItemViewData.totalCount == 0 -> MyBookmarksWidgetContent.Empty(
                        empty = EmptyBookmarksContent(
                            icon = PilotLocalImageContent(NewsImageResource.BOOKMARKS_EMPTY_ICON),
                            title = i18n.get(KWordTranslation.BOOKMARK_LIST_EMPTY_TITLE),
                            message = i18n.get(KWordTranslation.BOOKMARK_LIST_EMPTY_MESSAGE)
                        )
                    )
                    else -> MyBookmarksWidgetContent.Data(
                        title = PilotButton(
                            contentTitle = MyBookmarksWidgetContent.Data.MyBookmarksDataTitleContent(
                                title = i18n.get(KWordTranslation.BOOKMARK_LIST_TITLE),
                                bookmarkCount = LoadingText.create(
                                    i18N = i18n,
                                    text = "(${contentFeedItemViewData.totalCount})",
                                    isLoading = false
                                ),
                                image = PilotLocalImageContent(NewsImageResource.BIG_RIGHT_CHEVRON_ICON)
                            ).stateFlowOf(),
                            onClick = { navigationManager.push(NewsNavigationRoute.BookmarkList(analyticsContext), pushed = true) }
                        ),
                        bookmarkList = contentFeedItemViewData.bookmarkList
                            .mapIndexed { index, item -> item.toArticleContent(shelfId, shelfName, shelfType, positionVertical, index) }
                    )
                }
            }
            .lazilyStateIn(
                scope = viewModelScope,
                initialValue = loadingContent
            )
        // The widget exposes only the state flow, and all switching between loading, empty and
        // data happens inside it.
        return MyBookmarksWidget(
            content = contentStateFlow
        )
    }

    /**
     * The item's index in the returned list becomes positionHorizontal, while the style and style
     * options are fixed defaults, so every article in this widget is built the same way.
     */
    private fun ContentFeedItemViewData.Article.toArticleContent(
        shelfId: String,
        shelfName: String,
        shelfType: AnalyticsReceiver.ShelfType,
        positionVertical: suspend () -> Int,
        positionHorizontal: Int
    ): ArticleVideoFeedContent = feedContentFactory.articleViewDataToContent(
        article = this,
        style = ArticleVideoFeedContentStyle.DEFAULT,
        styleOptions = FeedItemViewData.ContentItemStyleOptions(),
        shelfId = shelfId,
        shelfName = shelfName,
        shelfType = shelfType,
        positionVertical = positionVertical,
        positionHorizontal = positionHorizontal
    )
}
