/*
 * Persists app settings and debug switches as key-value pairs in one ObservableSettings store,
 * with typed getters and setters over fixed keys from the companion object. Plain reads and writes
 * go straight to the store, while flowSettings wraps that same store so the appearance and
 * notification flows emit again when those keys change, including through setAppearance and
 * setNotificationEnabled. Lists are saved as one comma-joined string and split back on read, and
 * the add methods reread, append and rewrite the whole string. Some defaults depend on
 * EnvironmentRepository.isProduction, so they differ by build until a value is explicitly stored.
 */
package com.evtara.media.news.sdk.repository.impl

import com.evtara.media.news.sdk.model.AppearanceSetting
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.repository.StorageRepository
import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.FlowSettings
import com.russhwolf.settings.coroutines.toFlowSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StorageRepositoryImpl constructor(
    private val storage: ObservableSettings,
    private val environmentRepository: EnvironmentRepository,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
) : StorageRepository {

    /**
     * Built once from the same store, on the given dispatcher, so the flows below observe writes
     * made through storage.
     */
    @OptIn(ExperimentalSettingsApi::class)
    private val flowSettings: FlowSettings = storage.toFlowSettings(coroutineDispatcher)

    /**
     * Emits the stored appearance, or DEFAULT_APPEARANCE when the key is absent, converting the
     * stored Int through AppearanceSetting.valueOf; setAppearance stores value.value, so the two
     * conversions must stay inverse.
     */
    override val appearanceSetting: Flow<AppearanceSetting> =
        flowSettings.getIntFlow(KEY_APPEARANCE, AppearanceSetting.DEFAULT_APPEARANCE.value)
            .map {
                AppearanceSetting.valueOf(it)
            }

    override fun getAppearanceValue(): AppearanceSetting =
        AppearanceSetting.valueOf(storage.getInt(KEY_APPEARANCE, AppearanceSetting.DEFAULT_APPEARANCE.value))

    override fun setAppearance(value: AppearanceSetting) = storage.putInt(KEY_APPEARANCE, value.value)

    /**
     * Until a value is stored, interstitial ads default to on in production and off elsewhere.
     */
    override fun showInterstitialAds(): Boolean = storage.getBoolean(KEY_SHOW_INTERSTITIAL_ADS, environmentRepository.isProduction())

    override fun setShowInterstitialAds(showInterstitialAds: Boolean) {
        storage.putBoolean(KEY_SHOW_INTERSTITIAL_ADS, showInterstitialAds)
    }

    override fun setDebugOptin(debugOptin: Boolean) {
        storage.putBoolean(KEY_SHOW_DEBUG_OPTIN_SCREEN, debugOptin)
    }

    override fun setAppHasRun() {
        storage.putBoolean(KEY_APP_FIRST_RUN, false)
    }

    override fun debugOptin(): Boolean {
        return storage.getBoolean(KEY_SHOW_DEBUG_OPTIN_SCREEN, false)
    }

    /**
     * True until setAppHasRun stores false; no method here stores true again.
     */
    override fun isAppFirstRun(): Boolean {
        return storage.getBoolean(KEY_APP_FIRST_RUN, true)
    }

    override fun showBreakingNewsMock(): Boolean {
        return storage.getBoolean(KEY_SHOW_BREAKING_NEWS_MOCK, false)
    }

    override fun showGoToTopButton(): Boolean {
        // Defaults to the opposite of showInterstitialAds: shown outside production, hidden in
        // production, until a value is set.
        return storage.getBoolean(KEY_SHOW_GO_TO_TOP_BUTTON, !environmentRepository.isProduction())
    }

    override fun showLiveBreakingNewsMock(): Boolean {
        return storage.getBoolean(KEY_SHOW_LIVE_BREAKING_NEWS_MOCK, false)
    }

    override fun setShowBreakingNewsMock(showBreakingNewsMock: Boolean) {
        storage.putBoolean(KEY_SHOW_BREAKING_NEWS_MOCK, showBreakingNewsMock)
    }

    override fun setShowLiveBreakingNewsMock(showLiveBreakingNewsMock: Boolean) {
        storage.putBoolean(KEY_SHOW_LIVE_BREAKING_NEWS_MOCK, showLiveBreakingNewsMock)
    }

    /**
     * Ids must not contain commas: an id "a,b" is read back as two ids.
     */
    override fun dismissedTopicalCardIds(): List<String> = getStringListOrEmpty(KEY_DISMISSED_TOPICAL_CARD_IDS)

    override fun setDismissedTopicalCardIds(ids: List<String>) {
        storage.putString(KEY_DISMISSED_TOPICAL_CARD_IDS, ids.joinToString(","))
    }

    /**
     * Appends without checking for duplicates; e.g. stored "x,y" plus "x" becomes "x,y,x".
     */
    override fun addDismissedTopicalCardId(id: String) {
        val currentList = dismissedTopicalCardIds().toMutableList()
        currentList.add(id)
        setDismissedTopicalCardIds(currentList)
    }

    /**
     * Entries that do not parse as Int are dropped, so an empty stored string yields an empty
     * list.
     */
    override fun watchedTopicalCardUniqueIds(): List<Int> =
        getStringListOrEmpty(KEY_WATCHED_TOPICAL_CARD_UNIQUE_IDS).mapNotNull { it.toIntOrNull() }

    override fun setWatchedTopicalCardUniqueIds(uniqueIds: List<Int>) {
        storage.putString(KEY_WATCHED_TOPICAL_CARD_UNIQUE_IDS, uniqueIds.joinToString(","))
    }

    override fun addWatchedTopicalCardUniqueId(uniqueId: Int) {
        val currentList = watchedTopicalCardUniqueIds().toMutableList()
        currentList.add(uniqueId)
        setWatchedTopicalCardUniqueIds(currentList)
    }

    override fun useTopicalCardMockData(): Boolean {
        return storage.getBoolean(KEY_USE_TOPICAL_CARD_MOCK_DATA, false)
    }

    override fun setUseTopicalCardMockData(useTopicalCardMockData: Boolean) {
        storage.putBoolean(KEY_USE_TOPICAL_CARD_MOCK_DATA, useTopicalCardMockData)
    }

    /**
     * Without stored data, returns "[]", which reads as an empty JSON array.
     */
    override fun topicalCardMockData(): String {
        return storage.getString(KEY_TOPICAL_CARD_MOCK_DATA, "[]")
    }

    override fun setTopicalCardMockData(topicalCardMockDataJson: String) {
        storage.putString(KEY_TOPICAL_CARD_MOCK_DATA, topicalCardMockDataJson)
    }

    override fun videoWifiOnlyEnabled(): Boolean = storage.getBoolean(KEY_WIFI_VIDEO_SETTING, false)

    override fun setVideoWifiOnlyEnabled(videoWifiOnlyEnabled: Boolean) {
        storage.putBoolean(KEY_WIFI_VIDEO_SETTING, videoWifiOnlyEnabled)
    }

    /**
     * Shares its key and default with notificationEnabled, so the flow and the one-shot read
     * agree.
     */
    override fun notificationEnabledFlow(): Flow<Boolean> = flowSettings.getBooleanFlow(KEY_NOTIFICATION_SETTING, false)

    override fun notificationEnabled(): Boolean = storage.getBoolean(KEY_NOTIFICATION_SETTING, false)

    override fun setNotificationEnabled(notificationEnabled: Boolean) {
        storage.putBoolean(KEY_NOTIFICATION_SETTING, notificationEnabled)
    }

    override fun apmUrlSuffix(): String? {
        return storage.getStringOrNull(KEY_AMP_URL_SUFFIX)
    }

    /**
     * Null, empty or whitespace-only input removes the key, so apmUrlSuffix then returns null;
     * e.g. "  " clears it, while "?amp" is stored as given.
     */
    override fun setApmUrlSuffix(suffix: String?) {
        suffix?.takeIf { it.isNotBlank() }?.let {
            storage.putString(KEY_AMP_URL_SUFFIX, it)
        } ?: run {
            storage.remove(KEY_AMP_URL_SUFFIX)
        }
    }

    override fun setShowGoToTopButton(showButton: Boolean) {
        storage.putBoolean(KEY_SHOW_GO_TO_TOP_BUTTON, showButton)
    }

    /**
     * An absent key gives an empty list; a present value is split on every comma, with no
     * trimming.
     */
    private fun getStringListOrEmpty(key: String): List<String> {
        return storage.getStringOrNull(key)?.split(",") ?: emptyList()
    }

    /**
     * These strings are the stored key names; renaming one leaves values saved under the old name
     * unread.
     */
    private companion object {
        private const val KEY_APPEARANCE = "settings_appearance_key"
        private const val KEY_SHOW_INTERSTITIAL_ADS = "show_interstitial_key"
        private const val KEY_SHOW_DEBUG_OPTIN_SCREEN = "show_optin_key"
        private const val KEY_APP_FIRST_RUN = "app_first_run_key"
        private const val KEY_SHOW_BREAKING_NEWS_MOCK = "show_breaking_news_mock_key"
        private const val KEY_SHOW_GO_TO_TOP_BUTTON = "show_go_to_top_button_key"
        private const val KEY_SHOW_LIVE_BREAKING_NEWS_MOCK = "show_live_breaking_news_mock_key"
        private const val KEY_AMP_URL_SUFFIX = "amp_url_suffix_data_key"
        private const val KEY_DISMISSED_TOPICAL_CARD_IDS = "dismissed_topical_card_ids_key"
        private const val KEY_WATCHED_TOPICAL_CARD_UNIQUE_IDS = "watched_topical_card_unique_ids_key"
        private const val KEY_USE_TOPICAL_CARD_MOCK_DATA = "use_topical_card_mock_data_key"
        private const val KEY_TOPICAL_CARD_MOCK_DATA = "topical_card_mock_data_key"
        private const val KEY_WIFI_VIDEO_SETTING = "WIFI_VIDEO_SETTING"
        private const val KEY_NOTIFICATION_SETTING = "NOTIFICATION_SETTING"
    }
}
