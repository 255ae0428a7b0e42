/*
 * Declares a contract for persisted app settings and user lists, and extends
 * ArticleStorageRepository. Each stored value is a read-write property, and every property except
 * marketChartTimePeriod has a matching read-only stream named with a Flow suffix. Some streams are
 * typed StateFlow, so callers can read their current value without collecting, while the others
 * are plain Flow and give values only through collection. Lists of ids, names and cities are
 * stored as whole List values, so a change replaces the full list.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.model.AppearanceSetting
import com.evtara.media.news.model.InAppRating
import com.evtara.media.news.model.InterstitialAdsStateData
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.usecase.LocalSelectionDisableNotificationDontAskAgainAction
import com.evtara.media.news.usecase.LocalSelectionEnableNotificationDontAskAgainAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface StorageRepository: ArticleStorageRepository {
    /**
     * These properties are read and assigned synchronously, and marketChartTimePeriod is the only
     * one with no matching stream below.
     */
    var articleIdsRead: List<String>
    var videoIdsRead: List<String>
    var favoritesSections: List<String>
    var favoritesShows: List<String>
    var viewedOnboardingSteps: List<String>
    var appearanceSetting: AppearanceSetting
    var previousSearches: List<String>
    var inAppRating: InAppRating
    var interstitialAdsStateData: InterstitialAdsStateData
    var videoWifiOnlyEnabled: Boolean
    var marketChartTimePeriod: MarketChartTimePeriod
    var notificationEnabled: Boolean
    /**
     * Favorite stocks are stored as a whole list of FavoriteStock, the same element type that
     * favoritesStocksFlow emits below.
     */
    var favoritesStocks: List<FavoriteStock>
    var viewedNewsWidgetTutorial: Boolean
    var viewedStockListWidgetTutorial: Boolean
    var localNotificationsSelection: List<String>
    var favoritesLocalSections: List<String>
    var importLocalNotificationsSelectionDone: Boolean
    var importFavoritesLocalSectionDone: Boolean
    var favoriteWeatherCities: List<WeatherCity>
    /**
     * Keys and values are both String, and the matching stream below emits the full map rather
     * than single entries.
     */
    var lastBreakingNewsMessageViewedMap: Map<String, String>
    /**
     * Both don't-ask-again actions are non-null properties, yet their streams at the end are typed
     * nullable, so collectors must handle null.
     */
    var localSelectionNotificationDisableDontAskAgainAction: LocalSelectionDisableNotificationDontAskAgainAction
    var localSelectionNotificationEnableDontAskAgainAction: LocalSelectionEnableNotificationDontAskAgainAction

    /**
     * Each stream below carries the same type as its property above, except the two nullable
     * don't-ask-again streams.
     */
    val previousSearchesFlow: Flow<List<String>>
    val articleIdsReadFlow: Flow<List<String>>
    val videoIdsReadFlow: Flow<List<String>>
    /**
     * Only the favorites, shows, onboarding steps, stocks, local selection, local sections and
     * weather city streams are StateFlow, so only these expose a current value.
     */
    val favoritesSectionsFlow: StateFlow<List<String>>
    val favoritesShowsFlow: StateFlow<List<String>>
    val viewedOnboardingStepsFlow: StateFlow<List<String>>
    val appearanceSettingFlow: Flow<AppearanceSetting>
    val inAppRatingFlow: Flow<InAppRating>
    val interstitialAdsStateDataFlow: Flow<InterstitialAdsStateData>
    val videoWifiOnlyEnabledFlow: Flow<Boolean>
    val notificationEnabledFlow: Flow<Boolean>
    val favoritesStocksFlow: StateFlow<List<FavoriteStock>>
    val viewedNewsWidgetTutorialFlow: Flow<Boolean>
    val viewedStockListWidgetTutorialFlow: Flow<Boolean>
    val importLocalNotificationsSelectionDoneFlow: Flow<Boolean>
    val localNotificationsSelectionFlow: StateFlow<List<String>>
    val importFavoritesLocalSectionDoneFlow: Flow<Boolean>
    val favoritesLocalSectionsFlow: StateFlow<List<String>>
    val favoriteWeatherCitiesFlow: StateFlow<List<WeatherCity>>
    val lastBreakingNewsMessageViewedMapFlow: Flow<Map<String, String>>
    /**
     * The nullable element type lets these streams emit null even though the matching properties
     * cannot hold it.
     */
    val localSelectionNotificationDisableDontAskAgainActionFlow: Flow<LocalSelectionDisableNotificationDontAskAgainAction?>
    val localSelectionNotificationEnableDontAskAgainActionFlow: Flow<LocalSelectionEnableNotificationDontAskAgainAction?>
}
