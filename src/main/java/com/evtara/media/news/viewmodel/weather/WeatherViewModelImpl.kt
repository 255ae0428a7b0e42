/*
 * Builds the weather screen state as flows. The favorite cities stream is combined with the
 * selected index to produce the top bar title, and each favorite city is mapped to its own page
 * flow fed by the weather use case. The selected city is refreshed when the screen appears, when
 * the index changes and on retry, and the index goes back to 0 when the Weather tab is reset.
 * Cities picked from the city list or from search are selected only once they show up in the
 * favorites list, which is polled for up to one second.
 */
package com.evtara.media.news.viewmodel.weather

import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.extensions.shared
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase
import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetWeatherUseCase
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.usecase.WeatherAdViewData
import com.evtara.media.news.usecase.WeatherConditionViewData
import com.evtara.media.news.usecase.WeatherCurrentViewData
import com.evtara.media.news.usecase.WeatherSevenDayViewData
import com.evtara.media.news.usecase.WeatherViewData
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.NewsTextStyleResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarAction
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.components.LoadingImage
import com.evtara.media.news.viewmodel.components.LoadingRichText
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.components.content.NewsAdContent
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.weather.weathercitylist.WeatherCityListNavigationData
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.stateDataPending
import com.dralanor.trikot.kword.I18N
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

/**
 * Koin builds a new instance per request; the tab bar and navigation managers are passed in by the
 * caller as injected parameters, while the other dependencies come from the container.
 */
@Factory
@Suppress("TooManyFunctions")
class WeatherViewModelImpl(
    topAppBarFactory: TopAppBarFactory,
    private val errorContentFactory: NewsErrorContentFactory,
    override val getInAppRatingUseCase: GetInAppRatingUseCase,
    override val promptInAppRatingUseCase: PromptInAppRatingUseCase,
    override val i18N: I18N,
    private val getWeatherUseCase: GetWeatherUseCase,
    favoriteWeatherCitiesUseCase: FavoriteWeatherCitiesUseCase,
    @InjectedParam
    tabBarNavigationManager: TabBarNavigationManager,
    @InjectedParam
    override val navigationManager: NewsNavigationManager
) : WeatherViewModel(tabBarNavigationManager) {
    /**
     * The favorites stream is read by the title pairing, by the page list and by the polling in
     * citySelected, so it is created once and shared in viewModelScope.
     */
    private val favoriteCities = favoriteWeatherCitiesUseCase.getFavoriteCities().shared(viewModelScope)

    /**
     * Position of the shown city in the favorites list. It is never clamped: an index past the end
     * makes the title show the loading text and leaves refreshSelectedCity with nothing to
     * refresh.
     */
    override val selectedWeatherIndex = MutableStateFlow(0)

    /**
     * combine emits nothing until favorites has emitted at least once, since the index flow
     * already holds 0; after that it emits a new pair whenever either side changes.
     */
    private val cityIndexFlow = favoriteCities.combine(selectedWeatherIndex) { cities, index -> cities to index }

    init {
        // Each reset of the Weather tab sends the pager back to the first favorite city; resets of
        // other tabs are filtered out.
        viewModelScope.launch {
            tabBarNavigationManager.selectedTabReset
                .filter { it == NewsMainTab.WEATHER }
                .collect {
                    selectedWeatherIndex.value = 0
                }
        }
    }

    /**
     * Starts as an empty list with index 0, so the title shows the loading text until favorites
     * arrive. For example, cities [A, B] with index 1 give title B and a paging indicator of (1,
     * 2).
     */
    private val selectedCityState = cityIndexFlow
        .mapToStateFlowEagerly(
            viewModelScope,
            initialValue = emptyList<WeatherCity>() to 0,
            transform = ::createTitleContent
        )

    /**
     * The search action passes the chosen city to onCitySearch, which selects it the same way as
     * the city list does.
     */
    override val topAppBarContent = topAppBarFactory.mainAppBarContent(
        navigationManager = navigationManager,
        analyticsContext = analyticsContext,
        titleContent = selectedCityState,
        trailingActions = listOf(TopAppBarAction.WeatherCitiesSearch(::onCitySearch))
    )

    /**
     * Builds one page per favorite city and rebuilds the whole list each time favorites emits, so
     * every page gets a new weather flow.
     */
    override val weatherContent = favoriteCities
        .mapToStateFlowEagerly(
            viewModelScope,
            initialValue = emptyList(),
            transform = ::createCityPageContents
        )

    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        // The refresh runs in viewModelScope, not in the scope passed in, so it is tied to the
        // view model's lifetime rather than to that scope.
        viewModelScope.launch {
            refreshSelectedCity()
        }
    }

    override suspend fun refresh() {
        refreshSelectedCity()
    }

    private suspend fun refreshSelectedCity() {
        // first() suspends until favorites has emitted, then reads the current pair once; an
        // out-of-range index skips the refresh.
        val (cities, index) = cityIndexFlow.first()
        cities.getOrNull(index)?.let {
            getWeatherUseCase.refreshWeather(it)
        }
    }

    override fun setSelectedWeatherIndex(index: Int) {
        // The index is stored before the refresh starts, so refreshSelectedCity reads the newly
        // selected city.
        selectedWeatherIndex.value = index
        viewModelScope.launch {
            refreshSelectedCity()
        }
    }

    /**
     * Used as the retry callback on error pages; it refreshes whichever city is currently
     * selected.
     */
    private fun retryAction() {
        viewModelScope.launch {
            refresh()
        }
    }

    private fun citySelected(city: WeatherCity) {
        viewModelScope.launch {
            // Wait until the city is in favorites, for a second max.
            val start = Clock.System.now()
            var index: Int
            // The 5 ms delay comes before each read, giving the favorites update time to land.
            // Example: if the city appears after 40 ms, the loop stops after about 8 checks; if it
            // never appears within a second, index stays -1 and the selection does not change.
            // Matching uses ==.
            do {
                delay(5.milliseconds)
                index = favoriteCities.first().indexOfFirst { it == city }
            } while (index == -1 && Clock.System.now() - start < 1.seconds)
            if (index != -1) {
                setSelectedWeatherIndex(index)
            }
        }
    }

    /**
     * Turns the (cities, index) pair into the title. A missing city shows the translated LOADING
     * text with the loading flag set, and tapping the title opens the city list.
     */
    private fun createTitleContent(pair: Pair<List<WeatherCity>, Int>): TopAppBarContent.TitleContent.LoadingTextImage {
        val (cities, index) = pair
        val city = cities.getOrNull(index)
        return TopAppBarContent.TitleContent.LoadingTextImage(
            loadingText = LoadingText.create(i18N, city?.name ?: i18N[KWordTranslation.LOADING], city == null),
            imageResource = NewsImageResource.SMALL_DOWN_CHEVRON_ICON,
            action = ::openCityList,
            pagingIndicator = TopAppBarContent.TopAppBarPagingIndicator(index, cities.size)
        )
    }

    private fun openCityList() {
        // The city list gets citySelected as its callback, so picking a city there goes through
        // the same favorites polling.
        navigationManager.push(
            NewsNavigationRoute.WeatherCityList(
                WeatherCityListNavigationData(::citySelected),
                analyticsContext
            )
        )
    }

    private fun onCitySearch(searchedCity: WeatherCity) {
        citySelected(searchedCity)
    }

    private fun createCityPageContents(cities: List<WeatherCity>): List<WeatherCityPageContent> {
        // The list index is captured in each page's transform and is used for the ad id; each
        // weather flow starts eagerly in viewModelScope with a pending state.
        return cities.mapIndexed { index, city ->
            WeatherCityPageContent(
                getWeatherUseCase.getWeather(city).mapToStateFlowEagerly(
                    viewModelScope,
                    stateDataPending()
                ) { createCityPageContent(index, it) }
            )
        }
    }

    private fun createCityPageContent(index: Int, state: DataState<WeatherViewData>) = createCityContent(state, index)

    private fun createCityContent(stateData: DataState<WeatherViewData>, index: Int): WeatherCityContent {
        // A present value wins even if the state is also pending. Otherwise a pending state shows
        // mock data with the loading flag set, so the page layout appears as placeholders. Any
        // other state becomes an error page with a retry action.
        return stateData.value()?.let {
            WeatherCityContent.Data(createCityDataContent(it, index, isLoading = false))
        } ?: run {
            if (stateData.isPending()) {
                WeatherCityContent.Data(createCityDataContent(WeatherViewData.createMockData(i18N), index, isLoading = true))
            } else {
                WeatherCityContent.Error(errorContentFactory.build(stateData.error(), retryAction = ::retryAction))
            }
        }
    }

    private fun createCityDataContent(
        weatherViewData: WeatherViewData,
        index: Int,
        isLoading: Boolean
    ): WeatherCityDataContent {
        // isLoading is passed to every section so all texts, images and accessibility labels
        // switch to their loading form together.
        return WeatherCityDataContent(
            ad = createAdContent(weatherViewData.ad, index),
            LoadingText.create(i18N, weatherViewData.updatedTime, isLoading),
            createCurrentContent(weatherViewData.current, isLoading),
            createConditionContents(weatherViewData.conditions, isLoading),
            i18N[KWordTranslation.WEATHER_HOURLY_FORECAST_TITLE],
            hourly = createHourlyContents(weatherViewData, isLoading),
            i18N[KWordTranslation.WEATHER_SEVEN_DAY_FORECAST_TITLE],
            sevenDay = createSevenDayContents(weatherViewData, isLoading)
        )
    }

    private fun createAdContent(ad: WeatherAdViewData?, index: Int): NewsAdContent? {
        // No ad data means no ad content. The id is prefixed with the page index so the same ad
        // unit on several pages stays distinct, for example index 2 with unit "X" gives "2-X".
        return ad?.let {
            NewsAdContent(
                id = "$index-${it.adUnitID}",
                adUnitID = it.adUnitID,
                slotName = it.slotName,
                accessibilityLabel = i18N[KWordTranslation.AD_DESCRIPTION]
            )
        }
    }

    private fun createConditionContents(
        conditions: List<WeatherConditionViewData>,
        isLoading: Boolean
    ): List<WeatherConditionContent> {
        // The icon is optional per condition. While loading, the accessibility label is replaced
        // by the translated LOADING text.
        return conditions.map { condition ->
            WeatherConditionContent(
                label = condition.label,
                icon = condition.icon?.let { LoadingImage.create(i18N, it, isLoading) },
                value = LoadingText.create(i18N, condition.value, isLoading),
                accessibilityInfo = PilotAccessibilityInfo(
                    label = if (isLoading) i18N[KWordTranslation.LOADING] else condition.accessibilityLabel
                )
            )
        }
    }

    private fun createCurrentContent(
        weatherCurrentViewData: WeatherCurrentViewData,
        isLoading: Boolean
    ): WeatherCurrentContent {
        // Every field shares the same isLoading flag; while loading, the accessibility label is
        // the translated LOADING text instead of the data's own label.
        return WeatherCurrentContent(
            icon = LoadingImage.create(i18N, weatherCurrentViewData.icon, isLoading),
            temperature = LoadingText.create(i18N, weatherCurrentViewData.temperature, isLoading),
            temperatureDegree = LoadingText.create(i18N, weatherCurrentViewData.temperatureDegree, isLoading),
            temperatureUnit = LoadingText.create(i18N, weatherCurrentViewData.temperatureUnit, isLoading),
            temperatureDetails = LoadingText.create(i18N, weatherCurrentViewData.temperatureDetails, isLoading),
            weatherDescription = LoadingText.create(i18N, weatherCurrentViewData.weatherDescription, isLoading),
            accessibilityInfo = PilotAccessibilityInfo(
                label = if (isLoading) i18N[KWordTranslation.LOADING] else weatherCurrentViewData.accessibilityLabel
            )
        )
    }

    private fun createHourlyContents(
        weatherViewData: WeatherViewData,
        isLoading: Boolean
    ): List<WeatherHourlyContent> {
        // Only the first hour is marked selected. The temperature is joined with its unit, for
        // example "21" and "°" give "21°", and every hour shows the same rain-drop icon.
        return weatherViewData.hourly.mapIndexed { index, weatherHourly ->
            WeatherHourlyContent(
                selected = index == 0,
                time = LoadingText.create(i18N, weatherHourly.time, isLoading),
                icon = LoadingImage.create(i18N, weatherHourly.icon, isLoading),
                temperature = LoadingText.create(
                    i18N,
                    weatherHourly.temperature + weatherHourly.temperatureUnit,
                    isLoading
                ),
                precipitationIcon = LoadingImage.create(i18N, NewsImageResource.WEATHER_MINI_ICON_RAIN_DROP, isLoading),
                precipitation = LoadingText.create(i18N, weatherHourly.precipitation, isLoading),
                accessibilityInfo = PilotAccessibilityInfo(
                    label = if (isLoading) i18N[KWordTranslation.LOADING] else weatherHourly.accessibilityLabel
                )
            )
        }
    }

    private fun createSevenDayContents(
        weatherViewData: WeatherViewData,
        isLoading: Boolean
    ): List<WeatherSevenDayContent> {
        // High and low values are built as rich text so that only the value part is styled. qpf is
        // optional and is left null when the data has none.
        return weatherViewData.sevenDay.map { weatherDay ->
            WeatherSevenDayContent(
                day = LoadingText.create(i18N, weatherDay.day, isLoading),
                icon = LoadingImage.create(i18N, weatherDay.icon, isLoading),
                high = LoadingRichText.create(
                    i18N,
                    PilotRichText.Builder().apply {
                        appendHighValue(weatherDay)
                    }.toRichText(),
                    isLoading
                ),
                low = LoadingRichText.create(
                    i18N,
                    PilotRichText.Builder().apply {
                        appendLowValue(weatherDay)
                    }.toRichText(),
                    isLoading
                ),
                precipitationIcon = LoadingImage.create(i18N, NewsImageResource.WEATHER_MINI_ICON_RAIN_DROP, isLoading),
                precipitation = LoadingText.create(i18N, weatherDay.precipitation, isLoading),
                qpf = weatherDay.qpf?.let { LoadingText.create(i18N, it, isLoading) },
                narrative = LoadingText.create(i18N, weatherDay.narrative, isLoading),
                accessibilityInfo = PilotAccessibilityInfo(
                    label = if (isLoading) i18N[KWordTranslation.LOADING] else weatherDay.accessibilityLabel
                )
            )
        }
    }

    private fun PilotRichText.Builder.appendHighValue(viewData: WeatherSevenDayViewData) {
        appendText {
            append(viewData.highLabel)
            append(" ")
            append(viewData.highValue)
            // length is read after the value is appended, so the range covers the last
            // highValue.length characters. For example, starting empty, "High" plus " " plus "25"
            // gives length 7 and a style range of 5 to 7.
            addStyle(NewsTextStyleResource.WEATHER_HIGH_LOW_VALUE, length - viewData.highValue.length, length)
        }
    }

    private fun PilotRichText.Builder.appendLowValue(viewData: WeatherSevenDayViewData) {
        appendText {
            append(viewData.lowLabel)
            append(" ")
            append(viewData.lowValue)
            // Same range rule as appendHighValue, applied to the low label and low value.
            addStyle(
                NewsTextStyleResource.WEATHER_HIGH_LOW_VALUE,
                start = length - viewData.lowValue.length,
                end = length
            )
        }
    }
}
