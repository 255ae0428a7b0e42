/*
 * Contract for stored settings and flags: appearance, debug and mock switches, video and
 * notification preferences, topical card tracking and first-run state. Most values come as getter
 * and setter pairs. Appearance and notification state are also offered as Flows so changes can be
 * observed. Topical card ID lists can be replaced whole or extended one ID at a time.
 */
package com.evtara.media.news.sdk.repository

import com.evtara.media.news.sdk.model.AppearanceSetting
import kotlinx.coroutines.flow.Flow

interface StorageRepository {
    val appearanceSetting: Flow<AppearanceSetting>
    fun getAppearanceValue(): AppearanceSetting
    fun setAppearance(value: AppearanceSetting)
    fun debugOptin(): Boolean
    fun setDebugOptin(debugOptin: Boolean)
    /**
     * The setter accepts null, so readers must handle a missing APM URL suffix.
     */
    fun apmUrlSuffix(): String?
    fun setApmUrlSuffix(suffix: String?)

    fun videoWifiOnlyEnabled(): Boolean
    fun setVideoWifiOnlyEnabled(videoWifiOnlyEnabled: Boolean)

    fun showBreakingNewsMock(): Boolean
    fun setShowBreakingNewsMock(showBreakingNewsMock: Boolean)

    fun showInterstitialAds(): Boolean
    fun setShowInterstitialAds(showInterstitialAds: Boolean)

    fun showLiveBreakingNewsMock(): Boolean
    fun setShowLiveBreakingNewsMock(showLiveBreakingNewsMock: Boolean)

    fun notificationEnabled(): Boolean
    fun setNotificationEnabled(notificationEnabled: Boolean)
    fun notificationEnabledFlow(): Flow<Boolean>

    fun showGoToTopButton(): Boolean
    fun setShowGoToTopButton(showButton: Boolean)

    fun watchedTopicalCardUniqueIds(): List<Int>
    fun setWatchedTopicalCardUniqueIds(uniqueIds: List<Int>)
    fun addWatchedTopicalCardUniqueId(uniqueId: Int)

    fun dismissedTopicalCardIds(): List<String>
    fun setDismissedTopicalCardIds(ids: List<String>)
    fun addDismissedTopicalCardId(id: String)

    fun useTopicalCardMockData(): Boolean
    fun setUseTopicalCardMockData(useTopicalCardMockData: Boolean)

    fun topicalCardMockData(): String
    fun setTopicalCardMockData(topicalCardMockDataJson: String)

    /**
     * isAppFirstRun and setAppHasRun form a one-way pair, since no method here sets the first-run
     * state back.
     */
    fun isAppFirstRun(): Boolean
    fun setAppHasRun()
}
