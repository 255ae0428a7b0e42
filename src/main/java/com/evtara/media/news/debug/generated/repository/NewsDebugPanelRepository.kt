/*
 * Each debug panel setting is exposed twice: as a Flow to observe over time and as a nullable
 * current value for a one-off read, with resetSettings declared alongside.
 */
package com.evtara.media.news.debug.generated.repository

import com.dralanor.debugpanel.repository.DebugPanelRepository
import kotlinx.coroutines.flow.Flow

interface NewsDebugPanelRepository : DebugPanelRepository {
    val environment: Flow<String?>
    val currentEnvironment: String?

    val overrideConfigNumber: Flow<String>
    val currentOverrideConfigNumber: String?

    val showNativeInAppRating: Flow<Boolean>
    val currentShowNativeInAppRating: Boolean?

    val showAds: Flow<Boolean>
    val currentShowAds: Boolean?

    val useTestAds: Flow<Boolean>
    val currentUseTestAds: Boolean?

    fun resetSettings(): Unit
}
