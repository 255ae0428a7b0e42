/*
 * Keeps app preferences and small pieces of user state in a key-value settings store. Each value
 * is exposed as a property you can read and write at once, plus a flow over the same key. Booleans
 * and ints use the settings delegates directly, and enums are stored by name, except appearance,
 * which is stored as an int. Lists, maps and objects are stored as JSON text, encoded and decoded
 * with the injected Json on every access. Flows that carry lists, maps or objects are turned into
 * StateFlows, collected in a private IO scope from construction onward.
 */
package com.evtara.media.news.repository.impl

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
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.russhwolf.settings.boolean
import com.russhwolf.settings.int
import com.russhwolf.settings.string
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.FlowSettings
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Koin builds one shared instance. settings and flowSettings are plain constructor parameters used
 * only in initializers, so all later access goes through the delegates and flows built here.
 */
@Single
class StorageRepositoryImpl(
    settings: ObservableSettings,
    flowSettings: FlowSettings,
    @Named("CONFIGURATION_JSON") internal val json: Json
) : StorageRepository {

    /**
     * This must stay above every eagerlyStateIn call, because property initializers run top to
     * bottom and scope would still be null if declared later. SupervisorJob stops one failed
     * collection from cancelling the others in the same scope.
     */
    private val scope = CoroutineScope(CommonDispatchers.IO + SupervisorJob())

    // region Video
    override var videoWifiOnlyEnabled: Boolean by settings.boolean("WIFI_VIDEO_SETTING", false)

    /**
     * Uses the same key and default as the delegate above. Renaming one without the other splits
     * the setting into two stored values that no longer agree.
     */
    override var videoWifiOnlyEnabledFlow = flowSettings.getBooleanFlow(
        key = "WIFI_VIDEO_SETTING",
        defaultValue = false
    )
    // endregion

    // region Notifications
    override var notificationEnabled by settings.boolean("NOTIFICATION_SETTING", false)

    override var notificationEnabledFlow = flowSettings.getBooleanFlow(
        key = "NOTIFICATION_SETTING",
        defaultValue = false
    )

    /**
     * Holds the selection as JSON text. The default is the encoded empty list, so a first read
     * decodes to an empty list instead of failing on a missing value.
     */
    private var localNotificationsSelectionString by settings.string(
        key = "LOCAL_NOTIFICATIONS_SELECTION_SETTING",
        defaultValue = json.encodeToString(emptyList<String>())
    )

    /**
     * Reads decode the stored string, so a value just written shows up here at once.
     */
    override var localNotificationsSelection: List<String>
        get() = json.decodeFromString(localNotificationsSelectionString)
        set(value) {
            localNotificationsSelectionString = json.encodeToString(value)
        }

    /**
     * This flag is separate from IMPORT_FAVORITES_LOCAL_SECTION_DONE_KEY further down, so setting
     * one leaves the other unchanged.
     */
    override var importLocalNotificationsSelectionDone by settings.boolean(
        key = "IMPORT_FAVORITES_LOCAL_SECTION_NOTIFICATION_DONE_KEY",
        defaultValue = false
    )

    override val importLocalNotificationsSelectionDoneFlow = flowSettings.getBooleanFlow(
        key = "IMPORT_FAVORITES_LOCAL_SECTION_NOTIFICATION_DONE_KEY",
        defaultValue = false
    )

    /**
     * Each emitted string is decoded on its own. Nothing catches a failure here, so a stored
     * string that is not a JSON list of strings throws inside the collection running in scope.
     * emptyList() is the initial value handed to eagerlyStateIn.
     */
    override val localNotificationsSelectionFlow: StateFlow<List<String>> = flowSettings.getStringFlow(
        key = "LOCAL_NOTIFICATIONS_SELECTION_SETTING",
        defaultValue = json.encodeToString(emptyList<String>())
    ).map { json.decodeFromString<List<String>>(it) }.eagerlyStateIn(scope, emptyList())

    /**
     * The default ASK_ALWAYS must stay the name of a constant of the enum, because the getter
     * passes it to valueOf, which throws IllegalArgumentException for an unknown name.
     */
    @Suppress("PrivatePropertyName")
    private var localSelectionNotificationEnableDontAskAgainActionString by settings.string(
        key = "LOCAL_NOTIFICATIONS_SELECTION_NOTIFICATION_ENABLED_DONT_ASK_AGAIN_ACTION_KEY",
        defaultValue = "ASK_ALWAYS"
    )

    /**
     * Values are stored by constant name, so renaming an enum constant makes values saved under
     * the old name throw in valueOf.
     */
    override var localSelectionNotificationEnableDontAskAgainAction: LocalSelectionEnableNotificationDontAskAgainAction
        get() = LocalSelectionEnableNotificationDontAskAgainAction.valueOf(localSelectionNotificationEnableDontAskAgainActionString)
        set(value) {
            localSelectionNotificationEnableDontAskAgainActionString = value.name
        }

    /**
     * Decodes the same way as the getter, so an unknown stored name throws inside the map.
     */
    override val localSelectionNotificationEnableDontAskAgainActionFlow = flowSettings.getStringFlow(
        key = "LOCAL_NOTIFICATIONS_SELECTION_NOTIFICATION_ENABLED_DONT_ASK_AGAIN_ACTION_KEY",
        defaultValue = "ASK_ALWAYS"
    ).map { string -> LocalSelectionEnableNotificationDontAskAgainAction.valueOf(string) }

    /**
     * Mirrors the enable action above under its own key; the same rule on ASK_ALWAYS matching a
     * constant name applies.
     */
    @Suppress("PrivatePropertyName")
    private var localSelectionNotificationDisableDontAskAgainActionString by settings.string(
        key = "LOCAL_NOTIFICATIONS_SELECTION_NOTIFICATION_DISABLED_DONT_ASK_AGAIN_ACTION_KEY",
        defaultValue = "ASK_ALWAYS"
    )

    /**
     * Stored by name like the enable action, so the same renaming rule holds.
     */
    override var localSelectionNotificationDisableDontAskAgainAction: LocalSelectionDisableNotificationDontAskAgainAction
        get() = LocalSelectionDisableNotificationDontAskAgainAction.valueOf(localSelectionNotificationDisableDontAskAgainActionString)
        set(value) {
            localSelectionNotificationDisableDontAskAgainActionString = value.name
        }

    /**
     * Unknown names throw inside the map, just as in the enable flow.
     */
    override val localSelectionNotificationDisableDontAskAgainActionFlow = flowSettings.getStringFlow(
        key = "LOCAL_NOTIFICATIONS_SELECTION_NOTIFICATION_DISABLED_DONT_ASK_AGAIN_ACTION_KEY",
        defaultValue = "ASK_ALWAYS"
    ).map { string -> LocalSelectionDisableNotificationDontAskAgainAction.valueOf(string) }
    // endregion

    // region appearance
    override var appearanceSetting: AppearanceSetting
        get() = AppearanceSetting.valueOf(appearanceSettingValueInt)
        set(value) {
            // Stores the int from value.value, and the getter turns it back through
            // AppearanceSetting.valueOf with an int argument.
            appearanceSettingValueInt = value.value
        }

    /**
     * Declared after the property that reads it. This is fine because that getter only runs once
     * construction is complete.
     */
    private var appearanceSettingValueInt by settings.int(
        key = "settings_appearance_key",
        defaultValue = AppearanceSetting.DEFAULT_APPEARANCE.value
    )

    /**
     * Maps each stored int through the same AppearanceSetting.valueOf as the getter, with the same
     * default value.
     */
    override val appearanceSettingFlow: Flow<AppearanceSetting> =
        flowSettings.getIntFlow(
            key = "settings_appearance_key",
            defaultValue = AppearanceSetting.DEFAULT_APPEARANCE.value
        ).map { AppearanceSetting.valueOf(it) }
    // endregion

    override var marketChartTimePeriod: MarketChartTimePeriod
        get() = MarketChartTimePeriod.valueOf(value = marketChartTimePeriodString)
        set(value) {
            // Stored by constant name, so renaming a MarketChartTimePeriod constant breaks values
            // already saved.
            marketChartTimePeriodString = value.name
        }

    /**
     * ONE_DAY must match a MarketChartTimePeriod constant name, or the getter throws on a fresh
     * install.
     */
    private var marketChartTimePeriodString by settings.string(
        key = "MARKET_CHART_TIME_PERIOD",
        defaultValue = "ONE_DAY"
    )

    // region In-app rating
    override var inAppRating: InAppRating
        get() = json.decodeFromString(inAppRatingString)
        set(value) {
            inAppRatingString = json.encodeToString(value)
        }

    /**
     * The default is encoded once, using the clock at construction, and is never saved. For
     * example, if nothing is stored and the instance is built at 1000 ms, every read returns
     * InAppRating(1000) until a value is written. After a restart, the new instance uses a later
     * time.
     */
    private var inAppRatingString by settings.string(
        key = "IN_APP_RATING_KEY",
        defaultValue = json.encodeToString(InAppRating(Clock.System.now().toEpochMilliseconds()))
    )

    /**
     * This default is computed separately from the delegate's, a moment apart. With nothing
     * stored, the flow and the getter can therefore carry slightly different times.
     */
    override val inAppRatingFlow: Flow<InAppRating> =
        flowSettings.getStringFlow(
            key = "IN_APP_RATING_KEY",
            defaultValue = json.encodeToString(InAppRating(Clock.System.now().toEpochMilliseconds()))
        ).map { json.decodeFromString<InAppRating>(it) }
    // endregion

    // region Interstitial Ads State
    override var interstitialAdsStateData: InterstitialAdsStateData
        get() = json.decodeFromString(interstitialAdsStateDataString)
        set(value) {
            interstitialAdsStateDataString = json.encodeToString(value)
        }

    /**
     * InterstitialAdsStateData.default is encoded once at construction. Reads fall back to that
     * text until a value is written.
     */
    private var interstitialAdsStateDataString by settings.string(
        key = "INTERSTITIAL_ADS_STATE_DATA_KEY",
        defaultValue = json.encodeToString(InterstitialAdsStateData.default)
    )

    override val interstitialAdsStateDataFlow: Flow<InterstitialAdsStateData> =
        flowSettings.getStringFlow(
            key = "INTERSTITIAL_ADS_STATE_DATA_KEY",
            defaultValue = json.encodeToString(InterstitialAdsStateData.default)
        ).map { json.decodeFromString<InterstitialAdsStateData>(it) }
    // endregion

    override var favoritesStocks: List<FavoriteStock>
        get() = json.decodeFromString<List<FavoriteStock>>(favoritesStockString)
        set(value) {
            // Each write replaces the whole JSON string. Adding one stock means reading the list,
            // changing it and assigning the full list back.
            favoritesStockString = json.encodeToString(value)
        }

    private var favoritesStockString by settings.string(
        key = "FAVORITES_STOCK_KEY",
        defaultValue = json.encodeToString(emptyList<FavoriteStock>())
    )

    /**
     * Decodes with the same type as the getter. There is no catch, so undecodable text throws
     * inside the collection in scope.
     */
    override val favoritesStocksFlow: StateFlow<List<FavoriteStock>> =
        flowSettings.getStringFlow(
            key = "FAVORITES_STOCK_KEY",
            defaultValue = json.encodeToString(emptyList<FavoriteStock>())
        )
            .map { json.decodeFromString<List<FavoriteStock>>(it) }
            .eagerlyStateIn(scope, emptyList())

    /**
     * Unlike favoriteWeatherCities, this getter has no fallback, so a stored string that fails to
     * decode throws to the caller.
     */
    override var articleIdsRead: List<String>
        get() = json.decodeFromString(articleIdsReadString)
        set(value) {
            // Stores exactly the list given, in order. Nothing here removes duplicates or limits
            // the size.
            articleIdsReadString = json.encodeToString(value)
        }

    private var articleIdsReadString by settings.string(
        key = "ARTICLE_IDS_READ_KEY",
        defaultValue = json.encodeToString(emptyList<String>())
    )

    /**
     * Same key and default as articleIdsReadString. The StateFlow starts from emptyList() before
     * the first decoded value arrives.
     */
    override val articleIdsReadFlow: StateFlow<List<String>> =
        flowSettings.getStringFlow(
            key = "ARTICLE_IDS_READ_KEY",
            defaultValue = json.encodeToString(emptyList<String>())
        )
            .map { json.decodeFromString<List<String>>(it) }
            .eagerlyStateIn(scope, emptyList())

    override var videoIdsRead: List<String>
        get() = json.decodeFromString(videoIdsReadString)
        set(value) {
            // Stored in full on every write, like the article ids, under a separate key.
            videoIdsReadString = json.encodeToString(value)
        }

    private var videoIdsReadString by settings.string(
        key = "VIDEO_IDS_READ_KEY",
        defaultValue = json.encodeToString(emptyList<String>())
    )

    override val videoIdsReadFlow: StateFlow<List<String>> =
        flowSettings.getStringFlow(
            key = "VIDEO_IDS_READ_KEY",
            defaultValue = json.encodeToString(emptyList<String>())
        )
            .map { json.decodeFromString<List<String>>(it) }
            .eagerlyStateIn(scope, emptyList())

    /**
     * The key is FAVORITES_NEWS_CATEGORIES_KEY, not a name matching this property. The getter, the
     * delegate and the flow must keep that exact key so saved favorites keep loading.
     */
    override var favoritesSections: List<String>
        get() = json.decodeFromString(favoritesSectionsString)
        set(value) {
            favoritesSectionsString = json.encodeToString(value)
        }

    private var favoritesSectionsString by settings.string(
        key = "FAVORITES_NEWS_CATEGORIES_KEY",
        defaultValue = json.encodeToString(emptyList<String>())
    )

    /**
     * Must use the same key as favoritesSectionsString; otherwise the flow would report a
     * different value than the getter.
     */
    override val favoritesSectionsFlow: StateFlow<List<String>> =
        flowSettings.getStringFlow(
            key = "FAVORITES_NEWS_CATEGORIES_KEY",
            defaultValue = json.encodeToString(emptyList<String>())
        )
            .map { json.decodeFromString<List<String>>(it) }
            .eagerlyStateIn(scope, emptyList())

    override var favoritesShows: List<String>
        get() = json.decodeFromString(favoritesShowsString)
        set(value) {
            favoritesShowsString = json.encodeToString(value)
        }

    private var favoritesShowsString by settings.string(
        key = "FAVORITES_SHOWS_KEY",
        defaultValue = json.encodeToString(emptyList<String>())
    )

    override val favoritesShowsFlow: StateFlow<List<String>> =
        flowSettings.getStringFlow(
            key = "FAVORITES_SHOWS_KEY",
            defaultValue = json.encodeToString(emptyList<String>())
        )
            .map { json.decodeFromString<List<String>>(it) }
            .eagerlyStateIn(scope, emptyList())

    /**
     * A separate flag from IMPORT_FAVORITES_LOCAL_SECTION_NOTIFICATION_DONE_KEY above; each one
     * tracks its own import.
     */
    override var importFavoritesLocalSectionDone by settings.boolean(
        key = "IMPORT_FAVORITES_LOCAL_SECTION_DONE_KEY",
        defaultValue = false
    )

    override val importFavoritesLocalSectionDoneFlow = flowSettings.getBooleanFlow(
        key = "IMPORT_FAVORITES_LOCAL_SECTION_DONE_KEY",
        defaultValue = false
    )

    override var favoritesLocalSections: List<String>
        get() = json.decodeFromString(favoritesLocalSectionsString)
        set(value) {
            // Replaces the whole stored list on each assignment.
            favoritesLocalSectionsString = json.encodeToString(value)
        }

    private var favoritesLocalSectionsString by settings.string(
        key = "FAVORITES_LOCAL_SECTIONS_KEY",
        defaultValue = json.encodeToString(emptyList<String>())
    )

    override val favoritesLocalSectionsFlow: StateFlow<List<String>> =
        flowSettings.getStringFlow(
            key = "FAVORITES_LOCAL_SECTIONS_KEY",
            defaultValue = json.encodeToString(emptyList<String>())
        )
            .map { json.decodeFromString<List<String>>(it) }
            .eagerlyStateIn(scope, emptyList())

    /**
     * runCatching turns any failure while decoding into an empty list, so a corrupt stored string
     * reads as no cities rather than throwing.
     */
    override var favoriteWeatherCities: List<WeatherCity>
        get() = runCatching { json.decodeFromString<List<WeatherCity>>(favoriteWeatherCitiesString) }.getOrDefault(emptyList())
        set(value) {
            // A write replaces whatever is stored, including text that previously failed to
            // decode.
            favoriteWeatherCitiesString = json.encodeToString(value)
        }

    /**
     * The encoded empty list is the default, so a missing key reads as no cities.
     */
    private var favoriteWeatherCitiesString by settings.string(
        key = "FAVORITE_WEATHER_CITIES_KEY",
        defaultValue = json.encodeToString(emptyList<WeatherCity>())
    )

    /**
     * catch turns a stored string that fails to decode into an empty list instead of failing the
     * collector. After that fallback is emitted the upstream has ended, so later writes to this
     * key are no longer reflected here.
     */
    override val favoriteWeatherCitiesFlow: StateFlow<List<WeatherCity>> =
        flowSettings.getStringFlow(
            key = "FAVORITE_WEATHER_CITIES_KEY",
            defaultValue = json.encodeToString(emptyList<WeatherCity>())
        )
            .map { json.decodeFromString<List<WeatherCity>>(it) }
            .catch { emit(emptyList()) }
            .eagerlyStateIn(scope, emptyList())

    /**
     * viewedOnboardingStepsIds holds the JSON text of the list, not the ids one by one.
     */
    override var viewedOnboardingSteps: List<String>
        get() = json.decodeFromString(viewedOnboardingStepsIds)
        set(value) {
            viewedOnboardingStepsIds = json.encodeToString(value)
        }

    private var viewedOnboardingStepsIds by settings.string(
        key = "VIEWED_ONBOARDING_STEPS_KEY",
        defaultValue = json.encodeToString(emptyList<String>())
    )

    /**
     * No catch, so undecodable text throws inside the collection, as with the other list flows.
     */
    override val viewedOnboardingStepsFlow: StateFlow<List<String>> =
        flowSettings.getStringFlow(
            key = "VIEWED_ONBOARDING_STEPS_KEY",
            defaultValue = json.encodeToString(emptyList<String>())
        )
            .map { json.decodeFromString<List<String>>(it) }
            .eagerlyStateIn(scope, emptyList())

    /**
     * Plain boolean read and written directly by the delegate; false until set.
     */
    override var viewedStockListWidgetTutorial by settings.boolean(
        key = "VIEWED_STOCK_LIST_WIDGET_TUTORIAL",
        defaultValue = false
    )

    /**
     * Uses the same key and default as the delegate above, so the two must be changed together.
     */
    override var viewedStockListWidgetTutorialFlow = flowSettings.getBooleanFlow(
        key = "VIEWED_STOCK_LIST_WIDGET_TUTORIAL",
        defaultValue = false
    )

    /**
     * Separate from the stock list widget flag, under its own key.
     */
    override var viewedNewsWidgetTutorial by settings.boolean(
        key = "VIEWED_NEWS_WIDGET_TUTORIAL",
        defaultValue = false
    )

    override var viewedNewsWidgetTutorialFlow = flowSettings.getBooleanFlow(
        key = "VIEWED_NEWS_WIDGET_TUTORIAL",
        defaultValue = false
    )

    /**
     * Any decode failure reads as an empty map. For example, stored text {"a":"b"} gives mapOf("a"
     * to "b"), while text that is not a JSON object of strings gives emptyMap().
     */
    override var lastBreakingNewsMessageViewedMap: Map<String, String>
        get() = runCatching { json.decodeFromString<Map<String, String>>(lastBreakingNewsMessageViewedMapString) }.getOrDefault(emptyMap())
        set(value) {
            lastBreakingNewsMessageViewedMapString = json.encodeToString(value)
        }

    /**
     * The key LAST_BREAKING_NEWS_MAP_ID_DISMISSED must be kept as is so previously saved entries
     * still load.
     */
    private var lastBreakingNewsMessageViewedMapString by settings.string(
        key = "LAST_BREAKING_NEWS_MAP_ID_DISMISSED",
        defaultValue = json.encodeToString(emptyMap<String, String>())
    )

    /**
     * Uses the same catch fallback as favoriteWeatherCitiesFlow, emitting emptyMap(). After that,
     * the upstream has ended and later writes are not reflected.
     */
    override val lastBreakingNewsMessageViewedMapFlow: StateFlow<Map<String, String>> =
        flowSettings.getStringFlow(
            key = "LAST_BREAKING_NEWS_MAP_ID_DISMISSED",
            defaultValue = json.encodeToString(emptyMap<String, String>())
        )
            .map { json.decodeFromString<Map<String, String>>(it) }
            .catch { emit(emptyMap()) }
            .eagerlyStateIn(scope, emptyMap())

    override var previousSearches: List<String>
        get() = json.decodeFromString(previousSearchesString)
        set(value) {
            // Stores the list as given. Ordering, deduplication and size limits are up to callers.
            previousSearchesString = json.encodeToString(value)
        }

    private var previousSearchesString by settings.string(
        key = "PREVIOUS_SEARCHES_KEY",
        defaultValue = json.encodeToString(emptyList<String>())
    )

    /**
     * Same key and default as previousSearchesString, decoded on every emission.
     */
    override val previousSearchesFlow: StateFlow<List<String>> =
        flowSettings.getStringFlow(
            key = "PREVIOUS_SEARCHES_KEY",
            defaultValue = json.encodeToString(emptyList<String>())
        ).map { json.decodeFromString<List<String>>(it) }.eagerlyStateIn(scope, emptyList())

    /**
     * With nothing stored, reads decode the encoded AcSwipeNavigationTutorial(), so the
     * constructor's defaults define the initial tutorial state.
     */
    override var swipeNavigationTutorial: AcSwipeNavigationTutorial
        get() = json.decodeFromString(swipeNavigationTutorialString)
        set(value) {
            swipeNavigationTutorialString = json.encodeToString(value)
        }

    /**
     * The default is encoded once at construction from a fresh AcSwipeNavigationTutorial().
     */
    private var swipeNavigationTutorialString by settings.string(
        key = "SWIPE_NAVIGATION_TUTORIAL_KEY",
        defaultValue = json.encodeToString(AcSwipeNavigationTutorial())
    )

    /**
     * The StateFlow starts from a separate fresh AcSwipeNavigationTutorial(). It equals the stored
     * default only as far as that type's equality and constructor defaults make it so.
     */
    override val swipeNavigationTutorialFlow: StateFlow<AcSwipeNavigationTutorial> =
        flowSettings.getStringFlow(
            key = "SWIPE_NAVIGATION_TUTORIAL_KEY",
            defaultValue = json.encodeToString(AcSwipeNavigationTutorial())
        ).map { json.decodeFromString<AcSwipeNavigationTutorial>(it) }.eagerlyStateIn(scope, AcSwipeNavigationTutorial())
}
