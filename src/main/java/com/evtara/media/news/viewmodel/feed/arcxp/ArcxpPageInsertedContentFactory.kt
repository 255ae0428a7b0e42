/*
 * Turns a list of inserted-feed configuration items into ArcxpPageInsertedContent entries, each
 * tagged with its position in the input list. Symbols items get content from a
 * SymbolsContentFactory. Tutorial and weather items get StateFlows mapped eagerly in the injected
 * scope from use-case flows. Both sub-factories are resolved lazily through Koin, using the same
 * scope, navigation manager and analytics context that this factory received. Callers supply those
 * three values through parameters().
 */
package com.evtara.media.news.viewmodel.feed.arcxp

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.configuration.InsertedFeedConfigurationItem
import com.evtara.media.news.usecase.GetFeedSymbolsUseCase
import com.evtara.media.news.usecase.GetWeatherWidgetUseCase
import com.evtara.media.news.usecase.WeatherWidgetRequestType
import com.evtara.media.news.usecase.WidgetTutorialUseCase
import com.evtara.media.news.viewmodel.feed.ArcxpPageInsertedContent
import com.evtara.media.news.viewmodel.feed.SymbolsContentFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.weather.widget.WeatherWidgetContent
import com.evtara.media.news.viewmodel.weather.widget.WeatherWidgetFactory
import com.evtara.media.news.viewmodel.widget.tutorial.WidgetTutorialContent
import com.evtara.media.news.viewmodel.widget.tutorial.news.NewsWidgetTutorialFactory
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import com.evtara.media.news.usecase.WeatherWidgetViewData

@Factory
internal class ArcxpPageInsertedContentFactory(
    private val widgetTutorialFactory: NewsWidgetTutorialFactory,
    private val widgetTutorialUseCase: WidgetTutorialUseCase,
    private val feedSymbolsUseCase: GetFeedSymbolsUseCase,
    private val weatherWidgetUseCase: GetWeatherWidgetUseCase,
    @InjectedParam private val scope: CoroutineScope,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam private val analyticsContext: AnalyticsContext,
) : KoinComponent {
    /**
     * Koin's lazy inject resolves this on first use, so symbolsParameters() runs only when the
     * first Symbols item is built.
     */
    private val symbolsContentFactory: SymbolsContentFactory by inject { symbolsParameters() }

    /**
     * Resolved lazily as well; it is first touched inside buildWeatherWidgetContent.
     */
    private val weatherWidgetFactory: WeatherWidgetFactory by inject { weatherWidgetParameters() }

    /**
     * The index is taken before Unknown items are dropped, so indices can have gaps: for [Symbols,
     * Unknown, NewsWidgetTutorial], Symbols gets 0 and the tutorial gets 2.
     */
    fun createInsertedContent(
        configurationItems: List<InsertedFeedConfigurationItem>,
    ): List<ArcxpPageInsertedContent> =
        configurationItems.mapIndexedNotNull { index, feedConfigurationItem ->
            when (feedConfigurationItem) {
                is InsertedFeedConfigurationItem.Symbols -> createSymbols(
                    configurationItem = feedConfigurationItem,
                    index = index,
                )
                is InsertedFeedConfigurationItem.NewsWidgetTutorial -> createNewsWidgetTutorial(
                    index = index,
                )
                is InsertedFeedConfigurationItem.NewsWidgetMyWeather -> createNewsWidgetWeather(
                    type = WeatherWidgetRequestType.Favorites,
                    index = index,
                )
                is InsertedFeedConfigurationItem.NewsWidgetWeather -> createNewsWidgetWeather(
                    type = WeatherWidgetRequestType.Ids(feedConfigurationItem.cityIds),
                    index = index,
                )
                is InsertedFeedConfigurationItem.Unknown -> null
            }
        }

    /**
     * The content flow follows viewedNewsWidgetTutorial, so each new value rebuilds the tutorial
     * or clears it.
     */
    private fun createNewsWidgetTutorial(
        index: Int,
    ): ArcxpPageInsertedContent.NewsWidgetTutorial = ArcxpPageInsertedContent.NewsWidgetTutorial(
        content = widgetTutorialUseCase.viewedNewsWidgetTutorial.mapToStateFlowEagerly(scope) {
            // Each emitted flag is passed through buildTutorialContent.
            buildTutorialContent(it)
        },
        index = index,
    )

    /**
     * NewsWidgetMyWeather arrives here with Favorites and NewsWidgetWeather with Ids of its city
     * ids. The same request type goes to both the use case and the widget builder.
     */
    private fun createNewsWidgetWeather(
        type: WeatherWidgetRequestType,
        index: Int,
    ): ArcxpPageInsertedContent.NewsWidgetWeather = ArcxpPageInsertedContent.NewsWidgetWeather(
        content = weatherWidgetUseCase.getWeatherWidget(
            requestType = type,
        ).mapToStateFlowEagerly(
            coroutineScope = scope,
            initialValue = DataState.pending(),
        ) {
            // The pending DataState set as the initial value means the first content is built for
            // a loading state.
            buildWeatherWidgetContent(
                requestType = type,
                dataState = it,
            )
        },
        index = index,
    )

    private fun createSymbols(
        configurationItem: InsertedFeedConfigurationItem.Symbols,
        index: Int,
    ): ArcxpPageInsertedContent.Symbols {
        // Symbols are requested once, when the item is created, from the ids listed in the
        // configuration item.
        val symbols = feedSymbolsUseCase.symbols(configurationItem.symbols)
        return ArcxpPageInsertedContent.Symbols(
            content = symbolsContentFactory.createSymbolsContent(symbols),
            index = index,
        )
    }

    private fun buildTutorialContent(
        isDismissed: Boolean,
    ): WidgetTutorialContent? {
        // A true flag yields null, so the flow carries no tutorial content but stays in the list.
        if (isDismissed) return null

        // Dismissal is routed to the same use case whose flow drives this content.
        return widgetTutorialFactory.build(
            dismissAction = widgetTutorialUseCase::dismissNewsWidgetTutorial,
        )
    }

    private fun buildWeatherWidgetContent(
        requestType: WeatherWidgetRequestType,
        dataState: DataState<WeatherWidgetViewData, Throwable>,
    ): WeatherWidgetContent {
        return weatherWidgetFactory.buildWeatherWidget(
            weatherWidgetViewData = dataState,
            requestType = requestType,
        )
    }

    /**
     * Named arguments keep this correct even though the two helpers list their parameters in
     * different orders.
     */
    private fun symbolsParameters(): ParametersHolder =
        SymbolsContentFactory.parameters(
            coroutineScope = scope,
            navigationManager = navigationManager,
            analyticsContext = analyticsContext,
        )

    private fun weatherWidgetParameters(): ParametersHolder =
        WeatherWidgetFactory.parameters(
            coroutineScope = scope,
            analyticsContext = analyticsContext,
            navigationManager = navigationManager,
        )

    companion object {
        // These positional values must stay in the same order as the constructor's @InjectedParam
        // arguments: scope, navigation manager, analytics context.
        fun parameters(
            coroutineScope: CoroutineScope,
            navigationManager: NewsNavigationManager,
            analyticsContext: AnalyticsContext,
        ): ParametersHolder = parametersOf(coroutineScope, navigationManager, analyticsContext)
    }
}
