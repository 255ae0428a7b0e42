/*
 * Stands in for the notification updater with three suspend methods that take the navigation
 * manager, analytics context and selection arguments and return at once, so callers see no
 * navigation, dialog or analytics effect.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.usecase.NotificationUpdaterUseCase
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager

class NotificationUpdaterUseCasePreview : NotificationUpdaterUseCase {
    /**
     * The nullable selection arguments and skipDialog are ignored, so null and non-null calls
     * behave the same.
     */
    override suspend fun enableNotifications(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
        defaultOrNational: Boolean?,
        localCitiesNameSelection: List<String>?,
        skipDialog: Boolean
    ) {}

    override suspend fun updateDefaultOrNationalNotification(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
        enabled: Boolean
    ) {}

    override suspend fun updateLocalCityNotification(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
        city: String,
        enabled: Boolean
    ) {}
}
