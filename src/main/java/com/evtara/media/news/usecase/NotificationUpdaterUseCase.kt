/*
 * Declares suspending operations that switch the default or national notification, switch one
 * city's notification, or enable several at once; each takes a navigation manager and an analytics
 * context.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager

interface NotificationUpdaterUseCase {
    suspend fun updateDefaultOrNationalNotification(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
        enabled: Boolean
    )

    suspend fun updateLocalCityNotification(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
        city: String,
        enabled: Boolean,
    )

    /**
     * Every selection parameter has a default, so a call may pass only the navigation manager and
     * analytics context.
     */
    suspend fun enableNotifications(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
        defaultOrNational: Boolean? = null,
        localCitiesNameSelection: List<String>? = null,
        skipDialog: Boolean = false
    )
}
