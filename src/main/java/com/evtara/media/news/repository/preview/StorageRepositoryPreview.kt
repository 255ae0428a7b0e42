/*
 * Implements StorageRepository with in-memory defaults: false flags, empty lists and maps,
 * ASK_ALWAYS actions, SYSTEM appearance and a five-day chart period. Each setting pairs a mutable
 * property with a flow, but the two are not linked. Assigning a property changes only its field,
 * and the flow goes on emitting the value it was built with. Plain flows come from flowOf, which
 * emits one value to each collector and then completes. List settings use stateFlowOf over an
 * empty list instead. Nothing is written anywhere else, so all state starts over with each new
 * instance.
 */
package com.evtara.media.news.repository.preview

import com.evtara.media.articles.model.AcSwipeNavigationTutorial
import com.evtara.media.news.model.AppearanceSetting
import com.evtara.media.news.model.InAppRating
import com.evtara.media.news.model.InterstitialAdsStateData
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.repository.FavoriteStock
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.LocalSelectionDisableNotificationDontAskAgainAction
import com.evtara.media.news.usecase.LocalSelectionEnableNotificationDontAskAgainAction
import com.evtara.media.utils.extensions.stateFlowOf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

class StorageRepositoryPreview : StorageRepository {
    override var videoWifiOnlyEnabled: Boolean = false
    /**
     * A collector gets false once and the flow then completes, even after videoWifiOnlyEnabled has
     * been set to true.
     */
    override val videoWifiOnlyEnabledFlow: Flow<Boolean> = flowOf(false)
    override var notificationEnabled: Boolean = false
    override val notificationEnabledFlow: Flow<Boolean> = flowOf(false)
    override var importLocalNotificationsSelectionDone = false
    override val importLocalNotificationsSelectionDoneFlow: Flow<Boolean> = flowOf(false)
    override var localNotificationsSelection: List<String> = emptyList()
    /**
     * Built from a fresh empty list, not from the localNotificationsSelection property, so
     * assigning that property leaves this flow's value unchanged.
     */
    override val localNotificationsSelectionFlow: StateFlow<List<String>> = emptyList<String>().stateFlowOf()
    override var localSelectionNotificationEnableDontAskAgainAction: LocalSelectionEnableNotificationDontAskAgainAction =
        LocalSelectionEnableNotificationDontAskAgainAction.ASK_ALWAYS
    /**
     * Reads the property once, during construction. This works only because the property is
     * declared above, so it already holds ASK_ALWAYS; later assignments never reach this flow.
     */
    override val localSelectionNotificationEnableDontAskAgainActionFlow: Flow<LocalSelectionEnableNotificationDontAskAgainAction> =
        flowOf(
            localSelectionNotificationEnableDontAskAgainAction
        )
    override var localSelectionNotificationDisableDontAskAgainAction: LocalSelectionDisableNotificationDontAskAgainAction =
        LocalSelectionDisableNotificationDontAskAgainAction.ASK_ALWAYS
    /**
     * Same one-time capture as the enable action, relying on the disable property being
     * initialized first.
     */
    override val localSelectionNotificationDisableDontAskAgainActionFlow: Flow<LocalSelectionDisableNotificationDontAskAgainAction> =
        flowOf(
            localSelectionNotificationDisableDontAskAgainAction
        )
    /**
     * Emits SYSTEM once, whatever appearanceSetting is later set to.
     */
    override val appearanceSettingFlow: Flow<AppearanceSetting> = flowOf(AppearanceSetting.SYSTEM)
    override var appearanceSetting: AppearanceSetting = AppearanceSetting.SYSTEM
    /**
     * Has no paired flow, so only direct reads of this property see it.
     */
    override var marketChartTimePeriod: MarketChartTimePeriod = MarketChartTimePeriod.FIVE_DAYS
    override var inAppRating: InAppRating =
        InAppRating(0L, 0L)
    /**
     * A separate InAppRating built with the same two zero values, not the object held in
     * inAppRating.
     */
    override val inAppRatingFlow: Flow<InAppRating> =
        flowOf(
            InAppRating(
                0L,
                0L
            )
        )
    /**
     * The favorites properties and their StateFlows each start from separate empty lists, so
     * replacing one never updates the other.
     */
    override var favoritesStocks: List<FavoriteStock> = emptyList<FavoriteStock>()
    override val favoritesStocksFlow: StateFlow<List<FavoriteStock>> = emptyList<FavoriteStock>().stateFlowOf()
    override var favoritesSections: List<String> = emptyList<String>()
    override val favoritesSectionsFlow: StateFlow<List<String>> = emptyList<String>().stateFlowOf()
    override var favoritesShows: List<String> = emptyList<String>()
    override val favoritesShowsFlow: StateFlow<List<String>> = emptyList<String>().stateFlowOf()
    override var importFavoritesLocalSectionDone: Boolean = false
    override val importFavoritesLocalSectionDoneFlow: Flow<Boolean> = flowOf(false)
    override var favoritesLocalSections: List<String> = emptyList<String>()
    override val favoritesLocalSectionsFlow: StateFlow<List<String>> = emptyList<String>().stateFlowOf()
    override var favoriteWeatherCities: List<WeatherCity> = emptyList<WeatherCity>()
    override val favoriteWeatherCitiesFlow: StateFlow<List<WeatherCity>> = emptyList<WeatherCity>().stateFlowOf()
    /**
     * Read-tracking lists start empty, and their flows emit an empty list once no matter what is
     * assigned.
     */
    override var articleIdsRead: List<String> = emptyList()
    override val articleIdsReadFlow: Flow<List<String>> = flowOf(emptyList())
    override var videoIdsRead: List<String> = emptyList()
    override val videoIdsReadFlow: Flow<List<String>> = flowOf(emptyList())
    override var viewedOnboardingSteps: List<String> = emptyList()
    /**
     * Declared var, unlike the other flows, so callers can replace the StateFlow object itself as
     * well as the list property.
     */
    override var viewedOnboardingStepsFlow: StateFlow<List<String>> = emptyList<String>().stateFlowOf()
    override var viewedStockListWidgetTutorial: Boolean = false
    override val viewedStockListWidgetTutorialFlow: Flow<Boolean> = flowOf(false)
    override var viewedNewsWidgetTutorial: Boolean = false
    override val viewedNewsWidgetTutorialFlow: Flow<Boolean> = flowOf(false)
    /**
     * Both the map and its flow start empty, and the flow never reflects later assignments.
     */
    override var lastBreakingNewsMessageViewedMap: Map<String, String> = emptyMap()
    override val lastBreakingNewsMessageViewedMapFlow: Flow<Map<String, String>> = flowOf(emptyMap())
    override var previousSearches: List<String> = emptyList()
    override val previousSearchesFlow: Flow<List<String>> = flowOf(emptyList())
    override var interstitialAdsStateData: InterstitialAdsStateData = InterstitialAdsStateData.default
    /**
     * Uses the same InterstitialAdsStateData.default as the property, but still does not track
     * later assignments.
     */
    override val interstitialAdsStateDataFlow: Flow<InterstitialAdsStateData> = flowOf(InterstitialAdsStateData.default)
    override var swipeNavigationTutorial: AcSwipeNavigationTutorial = AcSwipeNavigationTutorial()
    /**
     * A second AcSwipeNavigationTutorial built with default arguments, separate from the instance
     * held in swipeNavigationTutorial.
     */
    override val swipeNavigationTutorialFlow: Flow<AcSwipeNavigationTutorial> = flowOf(AcSwipeNavigationTutorial())
}
