/*
 * Turns weather data states from GetWeatherWidgetUseCase into widget content. A loaded value
 * becomes per-city content, a pending state becomes placeholder cities, and any other state
 * becomes error content with a retry. buildWeatherWidget is the entry point: it routes to
 * buildCitiesWidget, which maps each city flow through buildWeatherCityWidget into a state flow
 * started in the injected coroutine scope. That scope, along with the analytics context and
 * navigation manager, is supplied when the factory is resolved. All of them are reused by every
 * retry, tap action and time-ago element it builds.
 */
package com.evtara.media.news.viewmodel.weather.widget

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.usecase.GetWeatherWidgetUseCase
import com.evtara.media.news.usecase.TabsNavigationUseCase
import com.evtara.media.news.usecase.WeatherCityWidgetViewData
import com.evtara.media.news.usecase.WeatherWidgetRequestType
import com.evtara.media.news.usecase.WeatherWidgetViewData
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.components.LoadingImage
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.components.content.NewsTimeAgo
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.weather.page.FavoriteWeatherPageNavigationData
import com.evtara.media.news.viewmodel.weather.page.WeatherPageNavigationData
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Factory
class WeatherWidgetFactory(
    private val i18n: I18N,
    private val brand: NewsBrand,
    private val tabsNavigationUseCase: TabsNavigationUseCase,
    private val getWeatherWidgetUseCase: GetWeatherWidgetUseCase,
    private val errorContentFactory: NewsErrorContentFactory,
    @InjectedParam private val coroutineScope: CoroutineScope,
    @InjectedParam private val analyticsContext: AnalyticsContext,
    @InjectedParam private val navigationManager: NewsNavigationManager,
) : KoinComponent {

    companion object {
        /**
         * Packs the scope, analytics context and navigation manager in the same order as the
         * constructor's injected parameters, so callers can pass the result to Koin when resolving
         * this factory.
         */
        fun parameters(
            coroutineScope: CoroutineScope,
            analyticsContext: AnalyticsContext,
            navigationManager: NewsNavigationManager,
        ): ParametersHolder = parametersOf(
            coroutineScope,
            analyticsContext,
            navigationManager,
        )
    }

    fun buildWeatherCityWidget(weatherCityWidgetViewData: WeatherCityWidgetViewData, index: Int): WeatherCityWidgetContent.Data {
        // A new NewsTimeAgo is resolved on every call, and calls happen once per emission of a
        // city flow. Each one runs in coroutineScope.
        val newsTimeAgo: NewsTimeAgo = get {
            // The time-ago element receives the city's updatedTime and the shared scope, so its
            // work is tied to this factory's scope.
            NewsTimeAgo.parameters(
                coroutineScope = coroutineScope,
                date = weatherCityWidgetViewData.updatedTime,
            )
        }

        // Every text and image receives the same isLoading flag, so a loading city shows
        // placeholders for all fields at once, including the chevron icon.
        return WeatherCityWidgetContent.Data(
            newsTimeAgo,
            LoadingText.create(i18n, weatherCityWidgetViewData.cityName, weatherCityWidgetViewData.isLoading),
            LoadingImage.create(i18n, weatherCityWidgetViewData.icon, weatherCityWidgetViewData.isLoading),
            LoadingText.create(i18n, weatherCityWidgetViewData.temperature, weatherCityWidgetViewData.isLoading),
            LoadingText.create(i18n, weatherCityWidgetViewData.temperatureDegree, weatherCityWidgetViewData.isLoading),
            LoadingText.create(i18n, weatherCityWidgetViewData.temperatureUnit, weatherCityWidgetViewData.isLoading),
            LoadingText.create(i18n, weatherCityWidgetViewData.temperatureFeelsLikeDetails, weatherCityWidgetViewData.isLoading),
            LoadingText.create(i18n, weatherCityWidgetViewData.temperatureHighDetails, weatherCityWidgetViewData.isLoading),
            LoadingText.create(i18n, weatherCityWidgetViewData.temperatureLowDetails, weatherCityWidgetViewData.isLoading),
            PilotAccessibilityInfo(description = weatherCityWidgetViewData.accessibilityLabel),
            LoadingImage.create(i18n, NewsImageResource.BIG_RIGHT_CHEVRON_ICON, weatherCityWidgetViewData.isLoading),
            action = {
                when (brand) {
                    // CP24 switches to the weather main tab instead of pushing a page, so neither
                    // index nor weatherCity is used for that brand.
                    NewsBrand.CP24 -> tabsNavigationUseCase.navigateToTab(NewsMainTab.WEATHER, analyticsContext)
                    NewsBrand.CTV_NEWS, NewsBrand.BNN -> {
                        // A favorite city is opened by its position in the widget's list (the
                        // index argument), while any other city is opened with its weatherCity
                        // value.
                        if (weatherCityWidgetViewData.isFromFavorites) {
                            navigationManager.push(NewsNavigationRoute.FavoriteWeatherPage(FavoriteWeatherPageNavigationData(index), analyticsContext))
                        } else {
                            navigationManager.push(NewsNavigationRoute.WeatherPage(WeatherPageNavigationData(weatherCityWidgetViewData.weatherCity), analyticsContext))
                        }
                    }
                }
            },
        )
    }

    /**
     * The requestType argument is used only by the retry in the error branch; data and pending
     * states ignore it.
     */
    fun buildWeatherWidget(
        weatherWidgetViewData: DataState<WeatherWidgetViewData, Throwable>,
        requestType: WeatherWidgetRequestType = WeatherWidgetRequestType.Favorites,
    ): WeatherWidgetContent = when {
        // The value is tested before pending, so whenever value() is non-null the data is shown,
        // whatever isPending() reports.
        weatherWidgetViewData.value() != null -> buildCitiesWidget(weatherWidgetViewData.value()!!)
        weatherWidgetViewData.isPending() -> buildPendingWidget()
        else -> {
            // Reached when there is no value and the state is not pending; the retry refreshes the
            // use case with this call's requestType.
            WeatherWidgetContent.Error(
                errorContentFactory.build(
                    throwable = weatherWidgetViewData.error(),
                    retryAction = {
                        coroutineScope.launch {
                            getWeatherWidgetUseCase.refresh(requestType)
                        }
                    }
                )
            )
        }
    }

    private fun buildCitiesWidget(
        weatherWidgetViewData: WeatherWidgetViewData,
    ): WeatherWidgetContent {

        // Placeholder city shown while a city is loading or when there are no cities
        val mockData = buildWeatherCityWidget(WeatherCityWidgetViewData.createMockData(i18n, true), 0)

        // With no city flows, a single placeholder item wrapped in a fixed state flow is returned,
        // so the widget never renders an empty list.
        if (weatherWidgetViewData.citiesFlowList.isEmpty()) {
            return WeatherWidgetContent.Data(
                listOf(
                    WeatherWidgetContent.Data.Item(
                        mockData.stateFlowOf()
                    )
                )
            )
        }

        // Each city flow becomes its own state flow, starting from the placeholder until the
        // source emits. mapIndexed supplies the position, so the third flow gets index 2, and that
        // index is used for favorite navigation.
        val cities = weatherWidgetViewData.citiesFlowList.mapIndexed { index, it ->
            WeatherWidgetContent.Data.Item(
                it.map {
                    // Uses the same precedence as buildWeatherWidget: value first, then pending
                    // (which shows the shared placeholder), then error.
                    when {
                        it.value() != null -> buildWeatherCityWidget(it.value()!!, index)
                        it.isPending() -> mockData
                        else -> WeatherCityWidgetContent.Error(
                            errorContentFactory.build(
                                throwable = it.error(),
                                retryAction = {
                                    coroutineScope.launch {
                                        // This retry uses the request type stored in the view
                                        // data, not the caller's argument. When that is null, the
                                        // coroutine still launches but refreshes nothing.
                                        weatherWidgetViewData.requestType?.let { requestType ->
                                            getWeatherWidgetUseCase.refresh(requestType)
                                        }
                                    }
                                }
                            )
                        )
                    }
                }.lazilyStateIn(coroutineScope, mockData)
            )
        }
        // The items keep the order of citiesFlowList, one item per flow.
        return WeatherWidgetContent.Data(cities)
    }

    /**
     * The pending state reuses the cities path with mock view data flagged as loading, so how many
     * placeholder cities appear depends on what createMockData returns.
     */
    private fun buildPendingWidget(): WeatherWidgetContent = buildCitiesWidget(WeatherWidgetViewData.createMockData(i18n, true))
}
