/*
 * Turns favorite-stock data into view content for a "my stocks" widget and for stock lists.
 * buildMyStockListWidget turns navigation pushes into callbacks and passes them to
 * buildWidgetContent. buildWidgetContent builds a Data widget when the state holds stocks and an
 * Empty widget otherwise. The Data widget's rows come from buildStockListContent, which is
 * internal so callers can also build editable lists with drag handles, delete buttons and
 * accessibility move actions. All labels go through the injected I18N translator at build time,
 * and the class keeps no other state between calls.
 */
package com.evtara.media.news.viewmodel.stock.factory

import com.evtara.media.news.base.extensions.nullIfNullOrBlank
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockItemViewData
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewData
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.stock.SymbolData
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.NewsTextStyleResource
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.stock.favorite.MyStockListWidgetContent
import com.evtara.media.news.viewmodel.stock.list.StockListContent
import com.evtara.media.news.viewmodel.stock.list.StockListRowContent
import com.evtara.media.news.viewmodel.stock.list.StockListRowElementContent
import com.evtara.media.news.viewmodel.stock.mystocklist.MyStockListNavigationData
import com.evtara.media.news.viewmodel.stock.page.StockPageNavigationData
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityAction
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Factory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Registered with Koin as a factory, so each resolution creates a new instance whose only
 * dependency is the translator.
 */
@Factory
class MyStockListFactory(val translator: I18N) {
    companion object {
        const val MAX_NUMBER_OF_STOCK_IN_MY_STOCK_SMALL_LAYOUT = 5

        /**
         * Packs the scope and the navigation manager into Koin parameters in that order, so a
         * consumer that reads them by position must expect the scope first.
         */
        fun parameters(coroutineScope: CoroutineScope, navigationManager: NewsNavigationManager): ParametersHolder = parametersOf(coroutineScope, navigationManager)
    }

    /**
     * Each callback pushes a route carrying the same analyticsContext, which may be null. A symbol
     * tap opens StockPage with that symbol and name. openAllFavorites opens MyStockList and
     * forwards the editing flag. Adding symbols opens StocksSearch.
     */
    fun buildMyStockListWidget(
        stateData: DataState<FavoritesStockViewData, Throwable>,
        navigationManager: NewsNavigationManager,
        analyticsContext: BmAnalyticsContext?
    ): MyStockListWidgetContent =
        buildWidgetContent(stateData,
            symbolTapped = {
                navigationManager.push(
                    NewsNavigationRoute.StockPage(StockPageNavigationData(it.symbol, it.name), analyticsContext)
                )
            },
            openAllFavorites = {
                navigationManager.push(
                    NewsNavigationRoute.MyStockList(MyStockListNavigationData(it), analyticsContext)
                )
            },
            openAddSymbols = { navigationManager.push(NewsNavigationRoute.StocksSearch(analyticsContext)) })

    /**
     * Every row gets the same five elements in a fixed order, and isEditing only toggles which
     * ones are visible. The handle and the favorite button show only while editing, and the two
     * values show only otherwise. A value cell shows the data when present, with isLoading false.
     * When the data is null and the list is pending, it shows fixed text with isLoading true. When
     * the data is null and not pending, it shows "-". With deleteTapped null, the favorite button
     * does nothing. The index passed back is the position in the given list, not in any longer
     * list it was cut from.
     */
    internal fun buildStockListContent(
        stocks: List<FavoritesStockItemViewData>,
        dataIsPending: Boolean,
        isEditing: Boolean,
        symbolTapped: (symbol: SymbolData) -> Unit,
        deleteTapped: ((symbol: SymbolData, positionIndex: Int) -> Unit)? = null,
        moveAccessibilityTapped: ((index: Int, newIndex: Int, accessibilityMessage: String) -> Unit)? = null
    ): StockListContent = StockListContent(
        stocks.mapIndexed { index, data ->
            val elements = listOf(
                StockListRowElementContent.Image(
                    image = PilotLocalImageContent(image = NewsImageResource.DRAG_HANDLE_ICON, contentDescription = translator.get(KWordTranslation.DRAG_HANDLE_LABEL)),
                    isVisible = isEditing
                ),
                StockListRowElementContent.Name(
                    name = data.symbol,
                    secondaryName = data.companyName.nullIfNullOrBlank(),
                ),
                // Placeholder values are shown while the data is still loading
                StockListRowElementContent.Value(
                    idSuffix = "price",
                    text = data.price ?: if (dataIsPending) "$11.99" else "-",
                    variationType = null,
                    isLoading = data.price == null && dataIsPending,
                    isVisible = !isEditing
                ),
                StockListRowElementContent.Value(
                    idSuffix = "changePercentage",
                    text = data.changePercentage ?: if (dataIsPending) "+1.00%" else "-",
                    variationType = data.variationType,
                    isLoading = data.changePercentage == null && dataIsPending,
                    isVisible = !isEditing
                ),
                StockListRowElementContent.ImageButton(
                    image = PilotLocalImageContent(NewsImageResource.FAVORITE_FILLED_ICON),
                    action = {
                        deleteTapped?.invoke(
                            SymbolData(symbol = data.symbol, name = data.companyName),
                            index
                        )
                    },
                    isVisible = isEditing
                )
            )

            // The symbol doubles as the row id, so two entries with the same symbol produce rows
            // with equal ids. tapAction is null while editing, so row taps never navigate in edit
            // mode.
            StockListRowContent(
                id = data.symbol,
                items = elements,
                tapAction = if (isEditing) null else ({
                    // A new SymbolData is built on each tap, and its name stays null when the
                    // company name is absent.
                    symbolTapped(
                        SymbolData(symbol = data.symbol, name = data.companyName)
                    )
                }),
                accessibilityInfo = PilotAccessibilityInfo(
                    accessibilityText = if (isEditing) {
                        // Edit mode passes the symbol and company name (empty when null), a
                        // 1-based position and the list size. For example, the third of five rows
                        // sends itemCount "3" and count "5". Outside edit mode the else branch is
                        // null, so the elvis falls through to the row's own contentDescription.
                        translator.t(
                            KWordTranslation.ITEM_NUMBER_CONTENT_DESCRIPTION,
                            "value" to "${data.symbol}, ${data.companyName.orEmpty()}",
                            "itemCount" to "${index + 1}",
                            "count" to "${stocks.size}"
                        )
                    } else null
                        ?: data.contentDescription,
                    actions = if (isEditing) {
                        // listOfNotNull drops every action whose takeIf fails. Move up needs index
                        // > 0, move down needs a row below, and both need moveAccessibilityTapped.
                        // Unfollow needs only deleteTapped. In a three-row list, the first row
                        // gets move down, the middle row gets both moves and the last row gets
                        // move up, plus unfollow wherever deleteTapped is given. These guards keep
                        // stocks[newIndex] in range. The announcement names the item found at the
                        // target index in the list as it was when the row was built. Each action
                        // returns true.
                        listOfNotNull(
                            PilotAccessibilityAction(
                                label = translator.get(KWordTranslation.ACCESSIBILITY_ACTION_MOVE_UP),
                                action = {
                                    val newIndex = index - 1
                                    val movedItem = stocks[newIndex]
                                    moveAccessibilityTapped?.invoke(
                                        index,
                                        newIndex,
                                        translator.t(
                                            KWordTranslation.ACCESSIBILITY_ACTION_MOVED_UP,
                                            "value" to "${movedItem.symbol}, ${movedItem.companyName ?: ""}"
                                        )
                                    )
                                    true
                                }
                            ).takeIf { index > 0 && moveAccessibilityTapped != null },
                            PilotAccessibilityAction(
                                label = translator.get(KWordTranslation.ACCESSIBILITY_ACTION_MOVE_DOWN),
                                action = {
                                    val newIndex = index + 1
                                    val movedItem = stocks[newIndex]
                                    moveAccessibilityTapped?.invoke(
                                        index,
                                        newIndex,
                                        translator.t(
                                            KWordTranslation.ACCESSIBILITY_ACTION_MOVED_DOWN,
                                            "value" to "${movedItem.symbol}, ${movedItem.companyName ?: ""}"
                                        )
                                    )
                                    true
                                }
                            ).takeIf { index < stocks.size - 1 && moveAccessibilityTapped != null },
                            PilotAccessibilityAction(
                                label = translator.get(KWordTranslation.ACCESSIBILITY_ACTION_UNFOLLOW),
                                action = {
                                    deleteTapped?.invoke(
                                        SymbolData(symbol = data.symbol, name = data.companyName),
                                        index
                                    )
                                    true
                                }
                            ).takeIf { deleteTapped != null }
                        )
                    } else {
                        // With no edit mode the actions become an empty list rather than null,
                        // through the elvis below.
                        null
                    } ?: emptyList()

                )
            )
        }
    )

    /**
     * Both the button and the whole-widget accessible action call openAddSymbols. The
     * accessibility text joins the title and the message with a comma.
     */
    private fun buildEmptyWidget(openAddSymbols: () -> Unit): MyStockListWidgetContent.Empty =
        MyStockListWidgetContent.Empty(
            title = translator.get(KWordTranslation.MY_STOCKS_WIDGET_EMPTY_TITLE),
            message = translator.get(KWordTranslation.MY_STOCKS_WIDGET_EMPTY_MESSAGE),
            button = PilotButton(
                text = stateFlowOf(
                    PilotTextImageContent(
                        text = translator.get(KWordTranslation.MY_STOCKS_WIDGET_EMPTY_BUTTON),
                        image = PilotLocalImageContent(NewsImageResource.SMALL_RIGHT_CHEVRON_ICON)
                    )
                ),
                onTapped = openAddSymbols
            ),
            accessibilityInfo = PilotAccessibilityInfo(
                accessibilityText = translator.get(KWordTranslation.MY_STOCKS_WIDGET_EMPTY_TITLE) + ", " +
                        translator.get(KWordTranslation.MY_STOCKS_WIDGET_EMPTY_MESSAGE),
                accessibleAction = {
                    openAddSymbols()
                    true
                },
                accessibilityHint = translator.get(KWordTranslation.MY_STOCKS_WIDGET_EMPTY_ACCESSIBLE_ACTION_HINT)
            )
        )

    /**
     * A null value and an empty stock list both lead to the Empty widget, whether or not the state
     * is pending. Otherwise the widget shows at most the first ten stocks, not editable, while the
     * title uses the full count, so 14 favorites give a title count of 14 and ten rows. The edit
     * button calls openAllFavorites(true), and "view full list" calls it with false.
     */
    private fun buildWidgetContent(
        stateData: DataState<FavoritesStockViewData, Throwable>,
        symbolTapped: (symbol: SymbolData) -> Unit,
        openAllFavorites: (isEditing: Boolean) -> Unit,
        openAddSymbols: () -> Unit
    ): MyStockListWidgetContent =
        stateData.value()?.stocks.takeIf { !it.isNullOrEmpty() }
            ?.let { stocks ->
                MyStockListWidgetContent.Data(
                    title = PilotRichText.Builder().appendText {
                        // The full title text is formatted with the total stock count.
                        append(
                            translator.t(
                                KWordTranslation.MY_STOCKS_LIST_TITLE_WITH_COUNT,
                                stocks.size
                            )
                        )
                        // The bold key is formatted with the same count as the full title, and
                        // that text is passed to addStyle with the list title style.
                        addStyle(
                            NewsTextStyleResource.MY_STOCK_LIST_TITLE,
                            translator.t(
                                KWordTranslation.MY_STOCKS_LIST_TITLE_WITH_COUNT_BOLD,
                                stocks.size
                            )
                        )
                    }.toRichText(),
                    updatedDateTime = if (stateData.isPending()) {
                        // While the state is pending, the update time is built through
                        // LoadingText.create with isLoading true and a fixed text, and the
                        // translator is passed in as well.
                        LoadingText.create(
                            i18N = translator,
                            text = "Jul 24, 2023 10:15 AM ET",
                            isLoading = true
                        )
                    } else {
                        // Once no longer pending, the time shows the value's updatedDateTime, or
                        // "-" when that or the value is null.
                        LoadingText.Value(stateData.value()?.updatedDateTime ?: "-")
                    },
                    stockList = buildStockListContent(
                        stocks = stocks.take(10),
                        dataIsPending = stateData.isPending(),
                        isEditing = false,
                        symbolTapped = symbolTapped
                    ),
                    editButton = PilotButton(
                        text = stateFlowOf(
                            PilotTextImageContent(
                                text = translator.get(KWordTranslation.MY_STOCKS_EDIT_LIST),
                                image = PilotLocalImageContent(NewsImageResource.CUSTOMIZE_ICON)
                            )
                        ),
                        onTapped = { openAllFavorites(true) }
                    ),
                    viewFullList = PilotButton(
                        text = stateFlowOf(
                            PilotTextImageContent(
                                text = translator.get(KWordTranslation.MY_STOCKS_VIEW_FULL_LIST),
                                image = PilotLocalImageContent(NewsImageResource.SMALL_RIGHT_CHEVRON_ICON)
                            )
                        ),
                        onTapped = { openAllFavorites(false) }
                    )
                )
            }
            ?: buildEmptyWidget(openAddSymbols)
}
