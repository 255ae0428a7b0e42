/*
 * Turns the news-list use case's data states into widget content: a fixed eight-item sample for
 * previews, a loading-state value to start with, and mapped content for one-time fetches and
 * continuous observation. Both fetchNewsList and newsList pass each DataState through toContent.
 * toContent picks an empty, error, loading or data state. It then wraps that state with the title,
 * logos, refresh button and deeplinks. Article and home-tab links are built from the current
 * brand's URL scheme, and refresh only delegates to the use case.
 */
package com.evtara.media.widget.viewmodel.newslist

import com.evtara.media.news.base.bootstrap.displayName
import com.evtara.media.news.base.bootstrap.urlScheme
import com.evtara.media.news.base.usecase.ErrorUseCase
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.widget.usecase.GetNewsListUseCase
import com.evtara.media.widget.usecase.NewsListWidgetItemViewData
import com.evtara.media.widget.usecase.NewsListWidgetViewData
import com.evtara.media.widget.usecase.WidgetImageSize
import com.evtara.media.widget.viewmodel.NewsWidgetImageResource
import com.evtara.media.widget.viewmodel.components.WidgetAction
import com.evtara.media.widget.viewmodel.components.WidgetButton
import com.evtara.media.widget.viewmodel.components.WidgetRemoteImage
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.annotation.Factory
import org.koin.core.component.KoinComponent

/**
 * Widget view model registered as a Koin factory, so each injection gets its own instance and its
 * own coroutine scope.
 */
@Factory
class NewsListWidgetViewModelImpl(
    private val newsListUseCase: GetNewsListUseCase,
    private val errorUseCase: ErrorUseCase,
    private val i18n: I18N
) : KoinComponent, NewsListWidgetViewModel {
    /**
     * Scope that keeps the StateFlows returned by newsList alive once they start collecting.
     */
    private val scope = MainScope()

    // Placeholder items have no remote image to resolve.
    private fun resolveImageUrl(width: Int?, height: Int?): String? = null

    private fun buildArticleUrl(brandUrlScheme: String, item: NewsListWidgetItemViewData): String =
        "$brandUrlScheme://article/${item.id}"

    private fun buildHomeTabUrl(brandUrlScheme: String): String =
        "$brandUrlScheme://tab/home"

    /**
     * Picks the link for tapping the widget as a whole. A size of 1 opens that single article; an
     * empty list gives null, which the caller turns into "". Any other size, null included, opens
     * the home tab.
     */
    private fun resolveDeeplink(data: NewsListWidgetViewData, size: Int?): String? {
        return when (size) {
            1 -> {
                data.items.firstOrNull()?.let { buildArticleUrl(data.currentBrand.urlScheme, it) }
            }
            else -> {
                buildHomeTabUrl(data.currentBrand.urlScheme)
            }
        }
    }

    /**
     * Sample item with no link action. Its resolver always returns null and it has no image data,
     * so the placeholder resource is its only image. The index only varies the title, for example
     * "News title 3".
     */
    private fun createPlaceholderItem(index: Int) = NewsListWidgetItemContent(
        thumbnail = WidgetRemoteImage(
            urlResolver = ::resolveImageUrl,
            imageData = null,
            placeholder = NewsWidgetImageResource.THUMBNAIL_PLACEHOLDER
        ),
        title = "News title $index",
        displayDate = "1 hour ago",
        timeAgoEpochSeconds = null,
        action = WidgetAction.None
    )

    /**
     * Static preview content: eight sample items, fixed text for the update time, no refresh
     * button, no tap actions and an empty widget deeplink.
     */
    override fun placeholder(): NewsListWidgetContent {
        return NewsListWidgetContent(
            title = WidgetButton(
                content = i18n[KWordTranslation.NEWS_LIST_WIDGET_TITLE],
                action = WidgetAction.None
            ),
            logo = WidgetButton(
                content = PilotLocalImageContent(
                    imageResource = NewsWidgetImageResource.BRAND_LOGO,
                    contentDescription = null
                ),
                action = WidgetAction.None
            ),
            smallLogo = WidgetButton(
                content = PilotLocalImageContent(
                    imageResource = NewsWidgetImageResource.BRAND_LOGO,
                    contentDescription = null
                ),
                action = WidgetAction.None
            ),
            updatedDateTime = "As of: May 28, 2024 11:00 AM EDT",
            updatedDateTimeEpochSeconds = null,
            refreshButton = null,
            state = NewsListWidgetStateContent.Data(
                newsList = (0 until 8).map { createPlaceholderItem(it) }
            ),
            widgetDeeplink = ""
        )
    }

    /**
     * Starting value for the StateFlow built by newsList, shown before the first upstream state is
     * mapped. It is in the loading state and has no timestamps, refresh button or deeplinks.
     */
    private fun buildInitialContent(): NewsListWidgetContent {
        return NewsListWidgetContent(
            title = WidgetButton(
                content = i18n[KWordTranslation.NEWS_LIST_WIDGET_TITLE],
                action = WidgetAction.None
            ),
            logo = WidgetButton(
                content = PilotLocalImageContent(
                    imageResource = NewsWidgetImageResource.BRAND_LOGO,
                    contentDescription = null
                ),
                action = WidgetAction.None
            ),
            smallLogo = WidgetButton(
                content = PilotLocalImageContent(
                    imageResource = NewsWidgetImageResource.SMALL_BRAND_LOGO,
                    contentDescription = null
                ),
                action = WidgetAction.None
            ),
            updatedDateTime = null,
            updatedDateTimeEpochSeconds = null,
            refreshButton = null,
            state = NewsListWidgetStateContent.Loading,
            widgetDeeplink = ""
        )
    }

    /**
     * Maps one data state to full widget content. The chosen list state and the brand data from
     * value feed the header, logos, refresh button and widget deeplink. The size argument only
     * affects the widget deeplink.
     */
    private fun toContent(stateData: DataState<NewsListWidgetViewData, Throwable>, size: Int?): NewsListWidgetContent {
        val value = stateData.value
        val error = stateData.error
        val contentData = when {
            // Checked first, so a loaded but empty list shows the empty message even when the
            // state is also pending or carries an error.
            value?.items?.isEmpty() == true -> NewsListWidgetStateContent.Empty(
                title = i18n[KWordTranslation.NEWS_LIST_WIDGET_EMPTY_TITLE],
                message = i18n[KWordTranslation.NEWS_LIST_WIDGET_EMPTY_DESCRIPTION]
            )
            // With no usable value, or while a request is pending, the list area shows an error if
            // one is present and the spinner otherwise. A pending state with a value and no error
            // therefore shows Loading rather than the earlier items.
            stateData.isPending() || value == null -> {
                if (error != null) {
                    // The error use case turns the throwable into translation keys for the title
                    // and message.
                    val mappedError = errorUseCase.mapToError(error)
                    NewsListWidgetStateContent.Error(
                        title = i18n[mappedError.title],
                        message = i18n[mappedError.message],
                        icon = NewsWidgetImageResource.GENERIC_ERROR_ICON
                    )
                } else {
                    NewsListWidgetStateContent.Loading
                }
            }
            else -> {
                // Each item keeps its own image resolver and data, and tapping it opens that
                // article through the brand's scheme.
                NewsListWidgetStateContent.Data(
                    newsList = value.items.map { item ->
                        NewsListWidgetItemContent(
                            thumbnail = WidgetRemoteImage(
                                urlResolver = item.image.urlResolver,
                                imageData = item.image.imageData,
                                placeholder = NewsWidgetImageResource.THUMBNAIL_PLACEHOLDER
                            ),
                            title = item.title,
                            displayDate = item.displayDate,
                            timeAgoEpochSeconds = item.timeAgoEpochSeconds,
                            action = WidgetAction.Deeplink(buildArticleUrl(value.currentBrand.urlScheme, item))
                        )
                    }
                )
            }
        }

        // The header is rebuilt the same way for every state. Brand names, update times and the
        // widget deeplink fall back to null or "" when there is no value. The refresh button is
        // left out while isPending(false) is true; otherwise it uses the error icon and text
        // whenever the state has an error.
        return NewsListWidgetContent(
            title = WidgetButton(
                content = i18n[KWordTranslation.NEWS_LIST_WIDGET_TITLE],
                action = WidgetAction.Deeplink(buildHomeTabUrl(value?.currentBrand?.urlScheme.orEmpty()))
            ),
            logo = WidgetButton(
                content = PilotLocalImageContent(
                    imageResource = NewsWidgetImageResource.BRAND_LOGO,
                    contentDescription = value?.currentBrand?.displayName(i18n)
                ),
                action = WidgetAction.None
            ),
            smallLogo = WidgetButton(
                content = PilotLocalImageContent(
                    imageResource = NewsWidgetImageResource.SMALL_BRAND_LOGO,
                    contentDescription = value?.currentBrand?.displayName(i18n)
                ),
                action = WidgetAction.None
            ),
            updatedDateTime = value?.updatedDateTime,
            updatedDateTimeEpochSeconds = value?.updatedDateTimeInstant?.epochSeconds,
            refreshButton = if (stateData.isPending(false)) null else WidgetButton(
                content = PilotLocalImageContent(
                    imageResource = if (error != null) NewsWidgetImageResource.REFRESH_ERROR else NewsWidgetImageResource.REFRESH,
                    contentDescription = i18n[if (error != null) KWordTranslation.REFRESH_ERROR else KWordTranslation.REFRESH]
                ),
                action = WidgetAction.RefreshNewsList
            ),
            state = contentData,
            widgetDeeplink = value?.let { resolveDeeplink(it, size) }.orEmpty()
        )
    }

    /**
     * Suspends until the first non-pending state arrives and returns that state's content, so
     * callers never get the loading state. Collection stops after that single value.
     */
    override suspend fun fetchNewsList(imageSize: WidgetImageSize, size: Int): NewsListWidgetContent {
        return newsListUseCase.getNewsList(imageSize, size)
            .filterNot { it.isPending() }
            .map { toContent(it, size) }
            .first()
    }

    /**
     * Each call builds a new StateFlow from its own use-case flow. SharingStarted.Lazily begins
     * collection at the first subscriber. distinctUntilChanged drops consecutive equal contents,
     * so unchanged states do not re-emit.
     */
    override fun newsList(imageSize: WidgetImageSize, size: Int?): StateFlow<NewsListWidgetContent> {
        return newsListUseCase.getNewsList(imageSize, size)
            .map { toContent(it, size) }
            .distinctUntilChanged()
            .stateIn(
                scope = scope,
                started = SharingStarted.Lazily,
                initialValue = buildInitialContent()
            )
    }

    /**
     * Only delegates to the use case and returns no content itself.
     */
    override suspend fun refresh() {
        newsListUseCase.refresh()
    }
}
