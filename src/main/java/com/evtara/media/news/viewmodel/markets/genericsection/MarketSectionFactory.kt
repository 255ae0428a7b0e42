/*
 * Builds the MarketGenericSection instances for the markets screen from use-case data flows. Each
 * builder maps a flow of DataState to section content. A present value becomes Data rows. An error
 * with no value becomes Error, with a retry that launches the matching refresh in the given scope.
 * Anything else becomes placeholder loading rows. The mapped flow is turned into a StateFlow in
 * the caller's scope, with the same loading rows as its initial value, so the section has content
 * before the first emission. Tapping a row passes a SymbolData to the caller's callback.
 */
package com.evtara.media.news.viewmodel.markets.genericsection

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.StockCountry
import com.dralanor.trikot.kword.I18N
import com.evtara.media.news.model.stock.SymbolData
import com.evtara.media.news.usecase.CommoditiesCurrencyViewData
import com.evtara.media.news.usecase.CountryStockItemViewData
import com.evtara.media.news.usecase.CountryStocksViewData
import com.evtara.media.news.usecase.GetCommoditiesCurrencyDataUseCase
import com.evtara.media.news.usecase.GetCountryStocksUseCase
import com.evtara.media.news.usecase.GetTsxSectorsUseCase
import com.evtara.media.news.usecase.TsxSectionViewData
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.components.content.NewsSelectedTextContent
import com.evtara.media.news.viewmodel.stock.list.StockListContent
import com.evtara.media.news.viewmodel.stock.list.StockListRowContent
import com.evtara.media.news.viewmodel.stock.list.StockListRowElementContent
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * Picks the localized section title for the country; the when has no else branch, so every
 * StockCountry value needs its own branch here.
 */
fun StockCountry.getSectionTitle(i18n: I18N): String {
    return when (this) {
        StockCountry.CANADA -> {
            i18n.get(KWordTranslation.MARKETS_CANADIAN_STOCKS_TITLE)
        }
        StockCountry.USA -> {
            i18n.get(KWordTranslation.MARKETS_US_STOCKS_TITLE)
        }
    }
}

/**
 * Same per-country mapping as getSectionTitle, but for the label of the see-all button under a
 * country section.
 */
fun StockCountry.getSeeAllLabel(i18n: I18N): String {
    return when (this) {
        StockCountry.CANADA -> {
            i18n.get(KWordTranslation.MARKETS_CANADIAN_STOCKS_SEE_ALL)
        }
        StockCountry.USA -> {
            i18n.get(KWordTranslation.MARKETS_US_STOCKS_SEE_ALL)
        }
    }
}

/**
 * As a Koin factory definition, a new instance is created on each injection, and each build call
 * returns a new section bound to the scope passed in.
 */
@Factory
class MarketSectionFactory(
    private val i18n: I18N,
    private val tsxSectorsUseCase: GetTsxSectorsUseCase,
    private val commoditiesCurrencyUseCase: GetCommoditiesCurrencyDataUseCase,
    private val countryStocksUseCase: GetCountryStocksUseCase,
    private val errorContentFactory: NewsErrorContentFactory,
) {

    /**
     * Builds a three-tab section (gainers, losers, most active) for one country. numberOfStocks is
     * passed to the use case and also sizes the loading placeholder, capped at 50 rows. The bottom
     * button shows the see-all label with a chevron and calls viewAllAction.
     */
    fun buildCountrySection(
        country: StockCountry,
        numberOfStocks: Int,
        coroutineScope: CoroutineScope,
        symbolTapped: (SymbolData) -> Unit,
        viewAllAction: () -> Unit,
    ): MarketGenericSection {
        // This is the single source of the selected tab. Each tab button derives its selected flag
        // from it, and its action writes its own index. It is also passed as selectedTabIndex, so
        // the section's tabsContent reads and writes the same flow.
        val sectionIndex = MutableStateFlow(0)
        return MarketGenericSection(
            title = country.getSectionTitle(i18n),
            tabs = listOf(
                i18n.get(KWordTranslation.STOCKS_SECTION_GAINERS),
                i18n.get(KWordTranslation.STOCKS_SECTION_LOSERS),
                i18n.get(KWordTranslation.STOCKS_SECTION_MOST_ACTIVE),
            ).mapIndexed { index, title ->
                PilotButton(
                    contentFlow = sectionIndex.mapToStateFlowLazily(coroutineScope) { selectedIndex ->
                        NewsSelectedTextContent(title, selectedIndex == index)
                    },
                    action = { sectionIndex.value = index }
                )
            },
            columnsTitle = listOf(
                KWordTranslation.COLUMN_TITLE_SYMBOL,
                KWordTranslation.COLUMN_TITLE_PRICE,
                KWordTranslation.COLUMN_TITLE_MONEY_CHANCE,
                KWordTranslation.COLUMN_TITLE_PERCENTAGE_CHANCE
            ).map(i18n::get),
            bottomButton = PilotButton(
                contentFlow = stateFlowOf(
                    PilotTextImageContent(
                        text = country.getSeeAllLabel(i18n),
                        image = PilotLocalImageContent(
                            resource = NewsImageResource.SMALL_RIGHT_CHEVRON_ICON
                        )
                    )
                ),
                action = viewAllAction
            ),
            content = countryStocksUseCase.getStocks(country, numberOfStocks).map {
                // A present value wins even when the state is also an error, so a state that has
                // both shows the data. The error or loading case is chosen only when there is no
                // value.
                it.value()?.countryStocksContent(symbolTapped)
                    ?: if (it.isError()) {
                        // Retry launches a coroutine in the section's scope that refreshes the
                        // same country and stock count used for the original request.
                        errorContent(it.error(), retryAction = {
                            coroutineScope.launch {
                                countryStocksUseCase.refresh(country, numberOfStocks)
                            }
                        })
                    } else {
                        // With neither a value nor an error, the placeholder rows are shown. They
                        // match the initial value given to lazilyStateIn, so the section keeps the
                        // same shape while loading.
                        loadingCountryContent(numberOfStocks)
                    }
            }.lazilyStateIn(coroutineScope, loadingCountryContent(numberOfStocks)),
            selectedTabIndex = sectionIndex,
        )
    }

    /**
     * Builds a single untabbed TSX sectors list. The second positional argument fills
     * trailingColumnsTitle with the money and percentage change headers, not columnsTitle.
     */
    fun buildTsxSectorsSection(
        coroutineScope: CoroutineScope,
        symbolTapped: (SymbolData) -> Unit
    ) = MarketGenericSection(
        title = i18n.get(KWordTranslation.MARKETS_TSX_SECTION_TITLE),
        listOf(
            KWordTranslation.COLUMN_TITLE_MONEY_CHANCE,
            KWordTranslation.COLUMN_TITLE_PERCENTAGE_CHANCE
        ).map(i18n::get),
        content = tsxSectorsUseCase.sectors.map {
            // As with the other sections, a present value is used before the error state is
            // checked.
            it.value()?.tsxSectorsContent(symbolTapped)
                ?: if (it.isError()) {
                    errorContent(
                        throwable = it.error(),
                        retryAction = {
                            coroutineScope.launch {
                                // Retry refreshes all sectors through the use case, inside a
                                // coroutine launched in the section's scope.
                                tsxSectorsUseCase.refresh()
                            }
                        })
                } else {
                    // With numberOfDataColumn = 1, each row has only its name cell, because 1 - 1
                    // gives zero value cells. The placeholder is therefore 10 rows of a single
                    // loading name.
                    loadingContent(
                        numberOfDataColumn = 1,
                        numberOfRow = 10
                    )
                }
        }.lazilyStateIn(coroutineScope, loadingContent(
            numberOfDataColumn = 1,
            numberOfRow = 10
        )),
    )

    /**
     * Commodities and currencies share createSection. They differ only in title, source flow and
     * which refresh the retry launches.
     */
    fun buildCommoditiesSection(
        coroutineScope: CoroutineScope,
        symbolTapped: (SymbolData) -> Unit
    ) = createSection(
        contentDescription = i18n.get(KWordTranslation.MARKETS_COMMODITIES_DATA_TITLE),
        data = commoditiesCurrencyUseCase.commodities,
        coroutineScope = coroutineScope,
        symbolTapped = symbolTapped,
        retryAction = {
            coroutineScope.launch {
                commoditiesCurrencyUseCase.refreshCommodities()
            }
        }
    )

    fun buildCurrencySection(
        coroutineScope: CoroutineScope,
        symbolTapped: (SymbolData) -> Unit
    ) = createSection(
        contentDescription = i18n.get(KWordTranslation.MARKETS_CURRENCY_DATA_TITLE),
        data = commoditiesCurrencyUseCase.currencies,
        coroutineScope = coroutineScope,
        symbolTapped = symbolTapped,
        retryAction = {
            coroutineScope.launch {
                commoditiesCurrencyUseCase.refreshCurrencies()
            }
        }
    )

    /**
     * The contentDescription string becomes the section title. These sections have no tabs, column
     * titles or bottom button, so their Data holds a single list.
     */
    private fun createSection(
        contentDescription: String,
        data: Flow<DataState<List<CommoditiesCurrencyViewData>, Throwable>>,
        coroutineScope: CoroutineScope,
        symbolTapped: (SymbolData) -> Unit,
        retryAction: () -> Unit
    ) = MarketGenericSection(
        title = contentDescription,
        content = data.map {
            // A present value is used first. An error state without a value shows Error with the
            // caller's retry.
            it.value()?.commoditiesContent(symbolTapped)
                ?: if (it.isError()) {
                    errorContent(it.error(), retryAction)
                } else {
                    // The loading shape is 3 rows, each with a name cell plus 2 value cells,
                    // matching the three cells of a real commodity or currency row.
                    loadingContent(3, 3)
                }
        }.lazilyStateIn(coroutineScope, loadingContent(3, 3)),
    )

    /**
     * Two data columns give one name cell and one value cell per row. The row count follows
     * itemCount but is capped at 50: itemCount 80 gives 50 rows, and itemCount 5 gives 5.
     * itemCount must not be negative, since List rejects a negative size.
     */
    private fun loadingCountryContent(itemCount: Int) = loadingContent(2, minOf(50, itemCount))

    /**
     * Builds error content through the shared error factory from the throwable and retry action. A
     * null throwable is handed to the factory as is.
     */
    private fun errorContent(throwable: Throwable?, retryAction: () -> Unit) = MarketGenericSectionContent.Error(
        error = errorContentFactory.build(
            throwable = throwable,
            retryAction = retryAction
        )
    )

    // Placeholder rows shown while the data is loading
    private fun loadingContent(
        numberOfDataColumn: Int,
        numberOfRow: Int
    ) = MarketGenericSectionContent.Data(
        listOf(
            StockListContent(
                rows = List(numberOfRow) {
                    // Each placeholder row gets the id loading-<index>, so the ids stay distinct.
                    // It holds one loading name cell followed by numberOfDataColumn - 1 loading
                    // value cells: 3 columns give a name plus 2 values with idSuffix 0 and 1.
                    // numberOfDataColumn must be at least 1, or List receives a negative size.
                    StockListRowContent(
                        id = "loading-$it",
                        items = listOf(
                            StockListRowElementContent.Name(
                                name = "Loading Data",
                                isLoading = true
                            )
                        ).plus(List(numberOfDataColumn - 1) { StockListRowElementContent.Value(text = "+0.00", variationType = null, isLoading = true, idSuffix = "$it") })
                    )
                }
            )
        )
    )

    /**
     * The lists are in the same order as the tab buttons built in buildCountrySection (gainers,
     * losers, most active), because tabs and lists are matched by index.
     */
    private fun CountryStocksViewData.countryStocksContent(symbolTapped: (SymbolData) -> Unit) =
        MarketGenericSectionContent.Data(
            listOf(
                countryStockList(gainers, symbolTapped),
                countryStockList(losers, symbolTapped),
                countryStockList(mostActive, symbolTapped),
            )
        )

    /**
     * Makes one row per stock, with the symbol and company name, then price, net change and
     * percentage change. A missing value shows as -. Only the two change cells carry the variation
     * type, so the price is shown without it.
     */
    private fun countryStockList(
        data: List<CountryStockItemViewData>,
        symbolTapped: (SymbolData) -> Unit
    ) = StockListContent(
        rows = data.map {
            // The row id is the symbol, so repeated symbols within one list give repeated row ids.
            // The tap action passes the symbol and company name on.
            StockListRowContent(
                id = it.symbol,
                items = listOf(
                    StockListRowElementContent.Name(name = it.symbol, secondaryName = it.companyName),
                    StockListRowElementContent.Value(idSuffix = "price", text = it.price ?: "-", variationType = null),
                    StockListRowElementContent.Value(idSuffix = "changeNet", text = it.changeNet ?: "-", variationType = it.variationType),
                    StockListRowElementContent.Value(idSuffix = "changePercentage", text = it.changePercentage ?: "-", variationType = it.variationType)
                ),
                tapAction = { symbolTapped(SymbolData(it.symbol, it.companyName)) },
                accessibilityInfo = PilotAccessibilityInfo(it.contentDescription)
            )
        }
    )

    /**
     * Each TSX row has a display name and two change cells, matching the two trailing column
     * titles set in buildTsxSectorsSection. All rows go into one list for the single untabbed
     * view.
     */
    private fun List<TsxSectionViewData>.tsxSectorsContent(symbolTapped: (SymbolData) -> Unit) =
        MarketGenericSectionContent.Data(
            listOf(
                StockListContent(
                    rows = this.map {
                        StockListRowContent(
                            id = it.symbol,
                            items = listOf(
                                StockListRowElementContent.Name(name = it.symbolDisplayName),
                                StockListRowElementContent.Value(idSuffix = "changeNet", text = it.changeNet ?: "-", variationType = it.variationType),
                                StockListRowElementContent.Value(idSuffix = "changePercentage", text = it.changePercentage ?: "-", variationType = it.variationType)
                            ),
                            tapAction = { symbolTapped(SymbolData(it.symbol, it.symbolDisplayName)) },
                            accessibilityInfo = PilotAccessibilityInfo(it.contentDescription)
                        )
                    }
                )
            )
        )

    /**
     * Commodity and currency rows show the change first and the current value last. Only the
     * change cell takes the variation type, and a missing value shows as -.
     */
    private fun List<CommoditiesCurrencyViewData>.commoditiesContent(symbolTapped: (SymbolData) -> Unit) =
        MarketGenericSectionContent.Data(
            listOf(
                StockListContent(
                    rows = this.map {
                        // Rows are keyed by symbol, while the display name is used both for the
                        // name cell and for the SymbolData passed on tap.
                        StockListRowContent(
                            id = it.symbol,
                            items = listOf(
                                StockListRowElementContent.Name(name = it.symbolDisplayName),
                                StockListRowElementContent.Value(idSuffix = "changeValue", text = it.changeValue ?: "-", variationType = it.variationType),
                                StockListRowElementContent.Value(idSuffix = "value", text = it.value ?: "-", variationType = null)
                            ),
                            tapAction = { symbolTapped(SymbolData(it.symbol, it.symbolDisplayName)) },
                            accessibilityInfo = PilotAccessibilityInfo(it.contentDescription)
                        )
                    }
                )
            )
        )
}
