/*
 * Builds the state for a screen listing favourite weather cities, where the user can reorder,
 * remove, restore and pick a city. Weather data from the use case is mapped into row content, and
 * each row's buttons and accessibility actions call back into private methods that change the
 * favourites through the favourites use case. Removing a city shows one undo toast at a time,
 * tracked by a generated id so that an older timer cannot close a newer toast. Edit mode, the undo
 * toast and the voice-over flag are shared mutable flows, and the voice-over flag decides whether
 * a toast closes itself after five seconds.
 */
package com.evtara.media.news.viewmodel.weather.weathercitylist

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.usecase.FavoriteCityWeatherViewData
import com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase
import com.evtara.media.news.usecase.GetFavoriteCitiesWeatherUseCase
import com.evtara.media.news.utils.UUIDGenerator
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.NewsTextStyleResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.components.LoadingImage
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.components.ToastContent
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.weather.search.WeatherCitiesSearchNavigationData
import com.evtara.media.news.viewmodel.weather.weathercitylist.content.WeatherCityListContent
import com.evtara.media.news.viewmodel.weather.weathercitylist.content.WeatherCityListRowContent
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityAction
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import kotlin.time.Duration.Companion.seconds

/**
 * The navigation manager and route are passed in when the object is created, and the route's
 * navigation data may carry a callback for the selected city.
 */
@Factory
class WeatherCityListViewModelImpl(
    private val localization: I18N,
    topAppBarFactory: TopAppBarFactory,
    private val favoriteCitiesUseCase: FavoriteWeatherCitiesUseCase,
    private val favoriteCitiesWeatherUseCase: GetFavoriteCitiesWeatherUseCase,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam private val route: NewsNavigationRoute.WeatherCityList,
) : WeatherCityListViewModel(route) {

    /**
     * Flipped by the app bar's trailing button, and it drives that button's Done or Edit label.
     */
    override val inEditMode: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * The trailing button's label is mapped eagerly from inEditMode, so it already holds a label
     * before any collector subscribes.
     */
    override val topAppBarContent: TopAppBarContent = topAppBarFactory.modalScreenAppBarContent(
        navigationManager = navigationManager,
        title = localization.get(KWordTranslation.WEATHER_CITY_LIST_TITLE),
        trailingButton = TopAppBarContent.TopAppBarAction.TextButton(
            action = ::toggleEditMode,
            content = inEditMode.mapToStateFlowEagerly(viewModelScope, this::editDoneLabel)
        )
    )

    /**
     * distinctUntilChanged skips rebuilding every row when the use case emits an equal list, and
     * the flow starts from an empty list until the first emission.
     */
    override val contentList: StateFlow<WeatherCityListContent> =
        favoriteCitiesWeatherUseCase.getFavoriteCitiesWeather().distinctUntilChanged()
            .mapToStateFlowEagerly(viewModelScope, emptyList(), ::mapCityListContent)

    /**
     * With no replay, a buffer of one and DROP_OLDEST, tryEmit does not suspend, and a slow
     * collector only receives the newest pending announcement.
     */
    override val accessibilityAnnouncement: MutableSharedFlow<String> = MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * The floating add button opens city search.
     */
    override val addButton: PilotButton<PilotLocalImageContent> = PilotButton(
        label = stateFlowOf(
            PilotLocalImageContent(
                resource = NewsImageResource.FLOATING_ADD_ICON,
                contentDescription = localization.get(KWordTranslation.MY_STOCKS_ADD_SYMBOL_LABEL)
            )
        ),
        action = ::openCitySearch
    )

    /**
     * Null means no toast is shown, and each new toast replaces the previous one.
     */
    override val undoToast: MutableStateFlow<ToastContent?> = MutableStateFlow(null)

    /**
     * While true, showUndoToast schedules no automatic dismissal.
     */
    override val isVoiceOverEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        // Drop the undo toast whenever voice over is turned off
        viewModelScope.launch {
            // A StateFlow hands its current value to a new collector, so the initial false also
            // runs this block once, which clears a toast that is already null.
            isVoiceOverEnabled.filter { !it }.collect {
                undoToast.value = null
            }
        }
    }

    /**
     * Passed to mapToStateFlowEagerly as the mapping from each list emission to screen content.
     */
    private fun mapCityListContent(
        cities: List<FavoriteCityWeatherViewData>,
    ): WeatherCityListContent {
        return createCityListContent(cities)
    }

    /**
     * Returns the label for the action edit mode would switch to: Done while editing and Edit
     * otherwise.
     */
    private fun editDoneLabel(isInEditMode: Boolean) = if (isInEditMode) {
        localization.get(KWordTranslation.BUTTON_DONE)
    } else {
        localization.get(KWordTranslation.BUTTON_EDIT)
    }

    /**
     * removeFavoriteByIndex returns the removed city or null. The toast is shown only for a real
     * removal, and it keeps the index so that undo can reinsert the city at the same spot.
     */
    override fun listItemDeleted(index: Int) {
        favoriteCitiesUseCase.removeFavoriteByIndex(index)?.let { city ->
            showUndoToast(city, index)
        }
    }

    /**
     * Drag reordering goes straight to the use case, and the refreshed list then arrives through
     * contentList.
     */
    override fun listItemPositionChange(fromIndex: Int, toIndex: Int) {
        favoriteCitiesUseCase.updatePosition(fromIndex, toIndex)
    }

    /**
     * Suspends until the use case's refresh returns.
     */
    override suspend fun refresh() {
        favoriteCitiesWeatherUseCase.refresh()
    }

    private fun toggleEditMode() {
        inEditMode.value = !inEditMode.value
    }

    /**
     * Starts the search with empty navigation data and the analytics context of this screen.
     */
    private fun openCitySearch() {
        navigationManager.push(
            NewsNavigationRoute.WeatherCitiesSearch(
                WeatherCitiesSearchNavigationData(),
                analyticsContext
            )
        )
    }

    private fun showUndoToast(city: WeatherCity, index: Int) {
        // A fresh id for each toast lets the delayed dismiss tell its own toast apart from a later
        // one. For example, if A is deleted and then B two seconds later, A's timer fires with A's
        // id, which does not match B's id, so B's toast stays.
        val toastId = UUIDGenerator.uuid()
        val dismissAction = {
            dismissUndoToast(toastId = toastId)
        }
        undoToast.value = ToastContent(
            id = toastId,
            message = PilotRichText.Builder().apply {
                appendText {
                    // Places the city name into the message, and addStyle styles the occurrences
                    // of that name in the text.
                    append(localization.t(KWordTranslation.TOAST_UNDO_MESSAGE, "value" to city.name))
                    addStyle(NewsTextStyleResource.TOAST_UNDO_MESSAGE, city.name)
                }
            }.toRichText(),
            dismiss = dismissAction,
            button = PilotButton(
                label = stateFlowOf(
                    PilotTextImageContent(
                        text = localization.get(KWordTranslation.BUTTON_UNDO),
                        image = PilotLocalImageContent(resource = NewsImageResource.UNDO_ICON)
                    )
                ),
                action = { undoRemoveCity(city, index) }
            ),
            pilotAccessibilityInfo = PilotAccessibilityInfo(
                label = "${localization.t(KWordTranslation.TOAST_UNDO_MESSAGE, "value" to city.name)}${localization.get(KWordTranslation.BUTTON_UNDO)}",
                action = { undoRemoveFromAccessibility(city, index) }
            )
        )
        // The removal is announced whenever a toast is shown, whatever the voice-over state.
        accessibilityAnnouncement.tryEmit(localization.get(KWordTranslation.ACCESSIBILITY_ACTION_REMOVED))
        // With voice over on, the toast stays until undo is used or voice over is turned off,
        // which the init collector handles.
        if (!isVoiceOverEnabled.value) viewModelScope.launch {
            delay(5.seconds)
            dismissAction()
        }
    }

    private fun dismissUndoToast(toastId: String) {
        // Clears the toast only if it is still the one this dismissal was made for.
        if (undoToast.value?.id == toastId) {
            undoToast.value = null
        }
    }

    private fun undoRemoveCity(city: WeatherCity, index: Int) {
        // Reinserts the city at the index it was removed from, then hides the toast.
        favoriteCitiesUseCase.addToFavorite(city, index)
        undoToast.value = null
    }

    private fun undoRemoveFromAccessibility(city: WeatherCity, index: Int): Boolean {
        favoriteCitiesUseCase.addToFavorite(city, index)
        undoToast.value = null
        // Returns true so the accessibility action reports that it was handled.
        return true
    }

    private fun moveCityAndAnnounce(fromIndex: Int, toIndex: Int, announcement: String) {
        // Moves the city and then announces the move, using the list position indexes captured
        // when the row was built.
        favoriteCitiesUseCase.updatePosition(fromIndex, toIndex)
        accessibilityAnnouncement.tryEmit(announcement)
    }

    private fun moveItemUp(
        cities: List<FavoriteCityWeatherViewData>,
        index: Int
    ): Boolean {
        // The announcement names the city at index - 1, the one the moved city passes. The action
        // exists only when index > 0, so index - 1 is in range. For example, index 2 moves to 1
        // and names the city that was at 1.
        moveCityAndAnnounce(
            fromIndex = index,
            toIndex = index - 1,
            announcement = localization.t(
                KWordTranslation.ACCESSIBILITY_ACTION_MOVED_UP,
                "value" to cities[index - 1].city.name
            )
        )
        return true
    }

    private fun moveItemDown(
        cities: List<FavoriteCityWeatherViewData>,
        index: Int
    ): Boolean {
        // The action exists only when index < size - 1, so index + 1 is in range, and the
        // announcement names the city being passed.
        moveCityAndAnnounce(
            fromIndex = index,
            toIndex = index + 1,
            announcement = localization.t(
                KWordTranslation.ACCESSIBILITY_ACTION_MOVED_DOWN,
                "value" to cities[index + 1].city.name
            )
        )
        return true
    }

    private fun removeCityFromRow(
        cityData: FavoriteCityWeatherViewData,
        index: Int
    ) {
        // Used by the visible delete button, which returns nothing.
        removeCity(cityData.city, index)
    }

    private fun unfollowCityFromRow(
        cityData: FavoriteCityWeatherViewData,
        index: Int
    ): Boolean {
        // Used by the accessibility unfollow action, which must return true.
        removeCity(cityData.city, index)
        return true
    }

    private fun selectCity(cityItem: FavoriteCityWeatherViewData) {
        // The callback is optional, and the screen is popped whether or not a callback was given.
        route.navigationData.citySelected?.invoke(cityItem.city)
        navigationManager.pop()
    }

    private fun removeCity(city: WeatherCity, index: Int) {
        // Removes the city by value rather than by index, and shows the undo toast only if the use
        // case reports that a city was removed.
        if (favoriteCitiesUseCase.removeFavorite(city)) {
            showUndoToast(city, index)
        }
    }

    /**
     * Each row captures the whole list and its own index, so its actions work on the positions
     * from the emission that built the row. When the city's data value is null, placeholder icon
     * and temperature are used, and the pending state of the data is passed to both loaders.
     */
    private fun createCityListContent(cityItemList: List<FavoriteCityWeatherViewData>) =
        WeatherCityListContent(
            rows = cityItemList.mapIndexed { index, cityData ->
                val data = cityData.data.value()
                // The city name serves as the row id. The delete button and the unfollow action
                // are left out when only one city is listed. Move actions appear only where a
                // neighbour exists: with three cities, row 0 gets move down and unfollow, and row
                // 2 gets move up and unfollow.
                WeatherCityListRowContent(
                    id = cityData.city.name,
                    moveHandle = PilotLocalImageContent(
                        resource = NewsImageResource.DRAG_HANDLE_ICON,
                        contentDescription = localization.get(KWordTranslation.DRAG_HANDLE_LABEL)
                    ),
                    name = cityData.city.name,
                    province = cityData.city.province,
                    temperatureIcon = LoadingImage.create(
                        localization,
                        data?.weatherIcon ?: NewsImageResource.WEATHER_ICON_CLOUDY,
                        cityData.data.isPending(false)
                    ),
                    temperature = LoadingText.create(
                        localization,
                        data?.let { "${it.temperature}${it.temperatureUnit}" } ?: "--°C",
                        cityData.data.isPending(false)
                    ),
                    deleteButton = PilotButton(
                        stateFlowOf(
                            PilotLocalImageContent(
                                resource = NewsImageResource.ROUND_MINUS_ICON,
                            )
                        ),
                        action = { removeCityFromRow(cityData, index) }
                    ).takeIf { cityItemList.size > 1 },
                    tapAction = { selectCity(cityData) },
                    accessibilityInfo = PilotAccessibilityInfo(
                        label = data?.accessibilityLabel ?: cityData.city.name
                    ),
                    accessibilityInfoInEditingMode = PilotAccessibilityInfo(
                        label = localization.t(
                            KWordTranslation.ITEM_NUMBER_CONTENT_DESCRIPTION,
                            "value" to cityData.city.name,
                            "itemCount" to (index + 1).toString(),
                            "count" to cityItemList.size.toString()
                        ),
                        tapAction = listOfNotNull(
                            // Move up
                            PilotAccessibilityAction(
                                label = localization.get(KWordTranslation.ACCESSIBILITY_ACTION_MOVE_UP),
                                action = { moveItemUp(cityItemList, index) }
                            ).takeIf { index > 0 },
                            // Move down
                            PilotAccessibilityAction(
                                label = localization.get(KWordTranslation.ACCESSIBILITY_ACTION_MOVE_DOWN),
                                action = { moveItemDown(cityItemList, index) }
                            ).takeIf { index < cityItemList.size - 1 },
                            // Unfollow
                            PilotAccessibilityAction(
                                label = localization.get(KWordTranslation.ACCESSIBILITY_ACTION_UNFOLLOW),
                                action = { unfollowCityFromRow(cityData, index) }
                            ).takeIf { cityItemList.size > 1 }
                        )
                    )
                )
            }
        )
}
