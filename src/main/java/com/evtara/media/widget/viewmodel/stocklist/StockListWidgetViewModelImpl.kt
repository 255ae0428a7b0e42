/*
 * Turns the favorites stock data stream into display content for the stock-list widget. Both
 * fetchStockList and stockList call GetWidgetStockListUseCase.getStockInfo with STOCK_LIST_MINUTES
 * and pass each DataState through mapToContent. mapToContent picks one state (empty, data, error
 * or loading) and wraps it with a title, logo, last-updated time and refresh button.
 * fetchStockList returns a single finished snapshot, while stockList keeps emitting mapped
 * content. placeholder builds fixed sample content without any use case call.
 */
package com.evtara.media.widget.viewmodel.stocklist

import com.evtara.media.news.base.extensions.orDefault
import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.base.usecase.ErrorUseCase
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewData
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.widget.usecase.GetWidgetStockListUseCase
import com.evtara.media.widget.viewmodel.NewsWidgetImageResource
import com.evtara.media.widget.viewmodel.components.WidgetAction
import com.evtara.media.widget.viewmodel.components.WidgetButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
class StockListWidgetViewModelImpl(
    private val stockListUseCase: GetWidgetStockListUseCase,
    private val errorUseCase: ErrorUseCase,
    private val i18n: I18N,
) : StockListWidgetViewModel {
    companion object {
        /**
         * Passed unchanged to getStockInfo by both fetchStockList and stockList.
         */
        private const val STOCK_LIST_MINUTES = 5
        /**
         * Number of sample rows in placeholder: indices 0 until 8, giving symbols ABC0 to ABC7.
         */
        private const val STOCK_LIST_PLACEHOLDER_SIZE = 8
        /**
         * Fixed text used only by placeholder; it is never derived from data.
         */
        private const val STOCK_LIST_PLACEHOLDER_LAST_UPDATED_TEXT = "As of: May 28, 2024 11:00 AM EDT"
        private const val MY_STOCKS_DEEPLINK = "bnn://my-watch-list"
        private const val ADD_STOCKS_DEEPLINK = "bnn://stock-search"
        private const val HOME_BUTTON_DEEEPLINK = "bnn://"
    }

    /**
     * Sample row for placeholder in which only the symbol depends on the index, so i = 3 gives
     * ABC3. Every numeric value is 0.0 and the action is None, so tapping a row does nothing.
     */
    private fun createItem(i: Int) = StockListWidgetItemContent(
        symbol = "ABC$i",
        companyName = "Acme Corp",
        price = "10.00$",
        priceValue = 0.0,
        changePercentage = "+0.00%",
        changePercentageValue = 0.0,
        variationType = StockVariationType.NONE,
        contentDescription = null,
        action = WidgetAction.None,
    )

    private fun mapToContent(
        stateData: DataState<FavoritesStockViewData, Throwable>,
    ) = stateData.let { stock ->
        val data = stock.value()
        val error = stock.error()

        val state: StockListWidgetStateContent = when {
            // Branch order matters: an empty list wins over pending and error states and shows a
            // prompt linking to stock search. A null stocks list does not match, because
            // null?.isEmpty() is null, not true.
            data?.stocks?.isEmpty() == true -> StockListWidgetStateContent.Empty(
                title = i18n.get(KWordTranslation.MY_STOCKS_WIDGET_EMPTY_TITLE),
                message = i18n.get(KWordTranslation.MY_STOCKS_WIDGET_EMPTY_MESSAGE),
                button = WidgetButton(
                    PilotTextImageContent(
                        text = i18n.get(KWordTranslation.MY_STOCKS_WIDGET_EMPTY_BUTTON),
                        imageContent = PilotLocalImageContent(NewsWidgetImageResource.SMALL_RIGHT_CHEVRON_ICON),
                    ),
                    action = WidgetAction.Deeplink(ADD_STOCKS_DEEPLINK),
                ),
            )
            data?.updatedDateTime != null && !stock.isPending() -> {
                val stocks = data.stocks.orEmpty().map { item ->
                    StockListWidgetItemContent(
                        symbol = item.symbol,
                        companyName = item.companyName,
                        price = item.price.orDefault("-"),
                        priceValue = item.priceValue ?: 0.0,
                        changePercentage = item.changePercentage.orDefault("-"),
                        changePercentageValue = item.changePercentageValue ?: 0.0,
                        variationType = item.variationType,
                        contentDescription = item.contentDescription,
                        action = WidgetAction.Deeplink("bnn://stock/${item.symbol}?name=${item.companyName.orDefault(item.symbol)}"),
                    )
                }

                StockListWidgetStateContent.Data(stocks)
            }

            // Reached only when neither branch above applies. ErrorUseCase maps the throwable to
            // translation keys for the title and message. Anything left over, such as a pending
            // state without an error, falls through to Loading.
            error != null -> errorUseCase.mapToError(error).let { newsError ->
                StockListWidgetStateContent.Error(
                    title = i18n.get(newsError.title),
                    message = i18n.get(newsError.message),
                    icon = NewsWidgetImageResource.GENERIC_ERROR_ICON,
                )
            }

            else -> StockListWidgetStateContent.Loading
        }

        // The same frame wraps every state. The update time and epoch seconds come straight from
        // data and are null without it. The refresh icon and its description switch to error
        // variants whenever an error is present. The refresh button is dropped while
        // stock.isPending(false) is true.
        StockListWidgetContent(
            title = WidgetButton(i18n.get(KWordTranslation.MY_STOCKS_LIST_TITLE), WidgetAction.Deeplink(MY_STOCKS_DEEPLINK)),
            logo = WidgetButton(
                content = PilotLocalImageContent(
                    image = NewsWidgetImageResource.BRAND_LOGO,
                    contentDescription = i18n.get(KWordTranslation.BRAND_NAME_BNN),
                ),
                action = WidgetAction.Deeplink(HOME_BUTTON_DEEEPLINK),
            ),
            updatedDateTime = data?.updatedDateTime,
            updatedDateTimeEpochSeconds = data?.updatedDateTimeInstant?.epochSeconds,
            refreshButton = WidgetButton(
                content = PilotLocalImageContent(
                    image = if (error != null) NewsWidgetImageResource.REFRESH_ERROR else NewsWidgetImageResource.REFRESH,
                    contentDescription = if (error != null) i18n[KWordTranslation.REFRESH_ERROR] else i18n[KWordTranslation.REFRESH],
                ),
                action = WidgetAction.RefreshStockList,
            ).takeIf { !stock.isPending(false) },
            state = state,
            widgetDeeplink = MY_STOCKS_DEEPLINK)
    }

    /**
     * Collection stops at the first non-pending emission. In that snapshot, Loading can still
     * appear when the list is non-empty but has no update time and no error.
     */
    override suspend fun fetchStockList(): StockListWidgetContent {
        return stockListUseCase
            .getStockInfo(STOCK_LIST_MINUTES)
            .filter { !it.isPending() }
            .map { mapToContent(it) }
            .first()
    }

    /**
     * Title and logo have no action and there is no refresh button or epoch time, though
     * widgetDeeplink still points at the watch list.
     */
    override fun placeholder() = StockListWidgetContent(
        title = WidgetButton(i18n.get(KWordTranslation.MY_STOCKS_LIST_TITLE), WidgetAction.None),
        logo = WidgetButton(
            content = PilotLocalImageContent(
                image = NewsWidgetImageResource.BRAND_LOGO,
                contentDescription = i18n.get(KWordTranslation.BRAND_NAME_BNN),
            ),
            action = WidgetAction.None,
        ),
        updatedDateTime = STOCK_LIST_PLACEHOLDER_LAST_UPDATED_TEXT,
        updatedDateTimeEpochSeconds = null,
        refreshButton = null,
        state = StockListWidgetStateContent.Data(
            stockList = (0 until STOCK_LIST_PLACEHOLDER_SIZE).map { createItem(it) },
        ),
        widgetDeeplink = MY_STOCKS_DEEPLINK)

    /**
     * Only asks the use case to reload; nothing is mapped or returned here.
     */
    override suspend fun refresh() {
        stockListUseCase.refresh()
    }

    /**
     * Unlike fetchStockList, pending emissions pass through, so this stream can show Loading and a
     * hidden refresh button. distinctUntilChanged drops content equal to the previous emission.
     */
    override fun stockList(): Flow<StockListWidgetContent> {
        return stockListUseCase.getStockInfo(STOCK_LIST_MINUTES)
            .map { mapToContent(it) }
            .distinctUntilChanged()
    }
}
