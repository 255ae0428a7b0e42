/*
 * Builds fixed sample content for the news-list and stock-list widgets in data, empty and error
 * states. Each public builder creates a state and hands it to one of two private shells. The
 * shells add the header parts that are identical across that widget's states: localized title,
 * logo, refresh button and deeplinks. Only the data builders show an update time, and their
 * secondValues flag switches every timestamp, price and change figure to a second fixed set. All
 * visible text except the sample item data comes from the injected I18N lookup, so it follows the
 * active translations.
 */
package com.evtara.media.widget.viewmodel.preview

import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.widget.viewmodel.NewsWidgetImageResource
import com.evtara.media.widget.viewmodel.components.WidgetAction
import com.evtara.media.widget.viewmodel.components.WidgetButton
import com.evtara.media.widget.viewmodel.components.WidgetRemoteImage
import com.evtara.media.widget.viewmodel.newslist.NewsListWidgetContent
import com.evtara.media.widget.viewmodel.newslist.NewsListWidgetItemContent
import com.evtara.media.widget.viewmodel.newslist.NewsListWidgetStateContent
import com.evtara.media.widget.viewmodel.stocklist.StockListWidgetContent
import com.evtara.media.widget.viewmodel.stocklist.StockListWidgetItemContent
import com.evtara.media.widget.viewmodel.stocklist.StockListWidgetStateContent
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.kword.I18N

/**
 * The class keeps only the I18N lookup, so each builder call creates new content objects and calls
 * share no state.
 */
class PreviewsFactory(private val i18n: I18N) {

    /**
     * Width and height are ignored and every call returns null. The news thumbnails still carry
     * THUMBNAIL_PLACEHOLDER as placeholderResourceId.
     */
    private fun resolveThumbnailUrl(width: Int?, height: Int?): String? {
        return null
    }

    /**
     * Wraps a news-list state in the shared header. The title, logo and small logo all open the
     * home-tab deeplink, the refresh button carries RefreshNewsList, and
     * updatedDateTimeEpochSeconds is null for every preview.
     */
    private fun newsListWidgetContent(
        state: NewsListWidgetStateContent,
        showDate: Boolean,
        secondValues: Boolean = false,
    ) = NewsListWidgetContent(
        title = WidgetButton(
            content = i18n.get(KWordTranslation.NEWS_LIST_WIDGET_TITLE),
            action = WidgetAction.Deeplink("bnn://tab/home"),
        ),
        logo = WidgetButton(
            content = PilotLocalImageContent(resourceId = NewsWidgetImageResource.BRAND_LOGO, description = i18n.get(KWordTranslation.BRAND_NAME_BNN)),
            action = WidgetAction.Deeplink("bnn://tab/home"),
        ),
        smallLogo = WidgetButton(
            content = PilotLocalImageContent(resourceId = NewsWidgetImageResource.SMALL_BRAND_LOGO, description = i18n.get(KWordTranslation.BRAND_NAME_BNN)),
            action = WidgetAction.Deeplink("bnn://tab/home"),
        ),
        updatedDateTime = if (showDate) {
            // secondValues is read only when showDate is true, where it selects the second of two
            // fixed timestamp strings.
            if (secondValues) {
                "As of: May 31, 2024 3:20 PM EDT"
            } else {
                "As of: May 31, 2024 2:20 PM EDT"
            }
        } else {
            // Empty and error previews pass showDate = false, so they show no update time whatever
            // secondValues holds.
            null
        },
        updatedDateTimeEpochSeconds = null,
        refreshButton = WidgetButton(
            content = PilotLocalImageContent(resourceId = NewsWidgetImageResource.REFRESH, description = i18n.get(KWordTranslation.REFRESH)),
            action = WidgetAction.RefreshNewsList,
        ),
        state = state,
        widgetDeeplink = "bnn://tab/home",
    )

    /**
     * This is the stock counterpart of newsListWidgetContent, with the same fields except the
     * small logo. Every link points to the watch-list deeplink, and refresh carries
     * RefreshStockList.
     */
    private fun stockListWidgetContent(
        state: StockListWidgetStateContent,
        showDate: Boolean,
        secondValues: Boolean = false,
    ) = StockListWidgetContent(
        title = WidgetButton(
            content = i18n.get(KWordTranslation.MY_STOCKS_LIST_TITLE),
            action = WidgetAction.Deeplink("bnn://my-watch-list"),
        ),
        logo = WidgetButton(
            content = PilotLocalImageContent(resourceId = NewsWidgetImageResource.BRAND_LOGO, description = i18n.get(KWordTranslation.BRAND_NAME_BNN)),
            action = WidgetAction.Deeplink("bnn://my-watch-list"),
        ),
        updatedDateTime = if (showDate) {
            // The timestamp strings and their choice match the news shell, so news and stock
            // previews built with the same flag show the same time.
            if (secondValues) {
                "As of: May 31, 2024 3:20 PM EDT"
            } else {
                "As of: May 31, 2024 2:20 PM EDT"
            }
        } else {
            null
        },
        updatedDateTimeEpochSeconds = null,
        refreshButton = WidgetButton(
            content = PilotLocalImageContent(resourceId = NewsWidgetImageResource.REFRESH, description = i18n.get(KWordTranslation.REFRESH)),
            action = WidgetAction.RefreshStockList,
        ),
        state = state,
        widgetDeeplink = "bnn://my-watch-list",
    )

    /**
     * Builds ten items titled "News title 0" to "News title 9", each with the same age text and a
     * thumbnail whose URL lambda defers to resolveThumbnailUrl. Here secondValues changes only the
     * header timestamp, not the items.
     */
    fun newsListWidgetContentData(secondValues: Boolean) = newsListWidgetContent(
        state = NewsListWidgetStateContent.Data(
            newsList = List(10) { index ->
                NewsListWidgetItemContent(
                    thumbnail = WidgetRemoteImage(
                        url = { width, height -> resolveThumbnailUrl(width, height) },
                        resourceId = null,
                        placeholderResourceId = NewsWidgetImageResource.THUMBNAIL_PLACEHOLDER,
                    ),
                    title = "News title $index",
                    timeSinceCreation = "1 hour ago",
                    contentDescription = null,
                    action = WidgetAction.Deeplink("bnn://"),
                )
            },
        ),
        showDate = true,
        secondValues = secondValues,
    )

    /**
     * The empty state uses the localized empty title and description, with no timestamp;
     * secondValues keeps its default of false.
     */
    fun newsListWidgetContentEmpty() = newsListWidgetContent(
        state = NewsListWidgetStateContent.Empty(
            title = i18n.get(KWordTranslation.NEWS_LIST_WIDGET_EMPTY_TITLE),
            message = i18n.get(KWordTranslation.NEWS_LIST_WIDGET_EMPTY_DESCRIPTION),
        ),
        showDate = false,
    )

    /**
     * The error state uses the generic unknown-error title, message and icon. The stock error
     * preview builds the same values inside the stock shell.
     */
    fun newsListWidgetContentError() = newsListWidgetContent(
        state = NewsListWidgetStateContent.Error(
            title = i18n.get(KWordTranslation.ERROR_TITLE_UNKNOWN),
            message = i18n.get(KWordTranslation.ERROR_MESSAGE_UNKNOWN),
            icon = NewsWidgetImageResource.GENERIC_ERROR_ICON,
        ),
        showDate = false,
    )

    /**
     * Builds ten rows with symbols ending in 0 to 9, each pairing display text with its numeric
     * value. For example, secondValues true gives "$59.12" with 59.12 and "+2.00%" with 2.0. False
     * gives "$46.58" with 46.58 and "+3.54%" with 3.54.
     */
    fun stockWidgetContentData(secondValues: Boolean) = stockListWidgetContent(
        state = StockListWidgetStateContent.Data(
            stockList = List(10) { index ->
                StockListWidgetItemContent(
                    symbol = "AAPL:U$index",
                    companyName = "Apple Inc",
                    price = if (secondValues) "$59.12" else "$46.58",
                    priceValue = if (secondValues) 59.12 else 46.58,
                    changePercentage = if (secondValues) "+2.00%" else "+3.54%",
                    changePercentageValue = if (secondValues) 2.0 else 3.54,
                    variationType = when (index % 3) {
                        // index % 3 cycles the variation: rows 0, 3, 6 and 9 get INCREASE, rows 1,
                        // 4 and 7 get DECREASE, and rows 2, 5 and 8 get NONE.
                        0 -> StockVariationType.INCREASE
                        1 -> StockVariationType.DECREASE
                        else -> StockVariationType.NONE
                    },
                    contentDescription = null,
                    action = WidgetAction.Deeplink("bnn://"),
                )
            },
        ),
        showDate = true,
        secondValues = secondValues,
    )

    /**
     * Unlike the news empty state, this one adds a button with localized text and a right-chevron
     * icon that opens the stock-search deeplink.
     */
    fun stockWidgetContentEmpty() = stockListWidgetContent(
        state = StockListWidgetStateContent.Empty(
            title = i18n.get(KWordTranslation.MY_STOCKS_WIDGET_EMPTY_TITLE),
            message = i18n.get(KWordTranslation.MY_STOCKS_WIDGET_EMPTY_MESSAGE),
            button = WidgetButton(
                content = PilotTextImageContent(
                    text = i18n.get(KWordTranslation.MY_STOCKS_WIDGET_EMPTY_BUTTON),
                    imageContent = PilotLocalImageContent(resourceId = NewsWidgetImageResource.SMALL_RIGHT_CHEVRON_ICON),
                ),
                action = WidgetAction.Deeplink("bnn://stock-search"),
            ),
        ),
        showDate = false,
    )

    /**
     * Same error title, message and icon as newsListWidgetContentError, wrapped in the stock shell
     * with no timestamp.
     */
    fun stockWidgetContentError() = stockListWidgetContent(
        state = StockListWidgetStateContent.Error(
            title = i18n.get(KWordTranslation.ERROR_TITLE_UNKNOWN),
            message = i18n.get(KWordTranslation.ERROR_MESSAGE_UNKNOWN),
            icon = NewsWidgetImageResource.GENERIC_ERROR_ICON,
        ),
        showDate = false,
    )
}
