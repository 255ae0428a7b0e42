/*
 * Turns notification choices into stored selections and puts every enabling change behind
 * NotificationPermissionUpdater. Each enabling change is made inside the callback passed to
 * checkPermissionOrCallbackIfGranted, so it takes effect only if that callback runs. Turning off
 * the default/national option or a city is written at once, with no check.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.usecase.DefaultOrNationalNotificationUseCase
import com.evtara.media.news.usecase.LocalNotificationsSelectionUseCase
import com.evtara.media.news.usecase.NotificationUpdaterUseCase
import com.evtara.media.news.viewmodel.common.NotificationPermissionUpdater
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import org.koin.core.annotation.Factory

@Factory
internal class NotificationUpdaterUseCaseImpl(
    private val notificationPermissionUpdater: NotificationPermissionUpdater,
    private val defaultOrNationalNotificationUseCase: DefaultOrNationalNotificationUseCase,
    private val localNotificationsSelectionUseCase: LocalNotificationsSelectionUseCase,
) : NotificationUpdaterUseCase {

    override suspend fun enableNotifications(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
        defaultOrNational: Boolean?,
        localCitiesNameSelection: List<String>?,
        skipDialog: Boolean,
    ) {
        // Nothing happens, not even a permission prompt, when defaultOrNational is null and the
        // city list is null or empty.
        if (defaultOrNational != null || !localCitiesNameSelection.isNullOrEmpty()) {
            notificationPermissionUpdater.checkPermissionOrCallbackIfGranted(
                navigationManager,
                analyticsContext,
                skipDialog,
            ) {
                // Each part is applied only if supplied, and an empty city list still passes the
                // outer check when defaultOrNational is set: true with emptyList() sets the
                // national option and then stores an empty local selection.
                if (defaultOrNational != null) {
                    defaultOrNationalNotificationUseCase.setDefaultOrNationalNotification(defaultOrNational)
                }
                if (localCitiesNameSelection != null) {
                    localNotificationsSelectionUseCase.setLocalNotificationsSelection(localCitiesNameSelection)
                }
            }
        }
    }

    override suspend fun updateDefaultOrNationalNotification(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
        enabled: Boolean,
    ) {
        // Both single-toggle updates always pass false for skipDialog; only enableNotifications
        // lets the caller choose it.
        if (enabled) {
            notificationPermissionUpdater.checkPermissionOrCallbackIfGranted(
                navigationManager,
                analyticsContext,
                false,
            ) {
                defaultOrNationalNotificationUseCase.setDefaultOrNationalNotification(true)
            }
        } else {
            defaultOrNationalNotificationUseCase.setDefaultOrNationalNotification(false)
        }
    }

    override suspend fun updateLocalCityNotification(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
        city: String,
        enabled: Boolean,
    ) {
        // Cities are added or removed one at a time here, unlike enableNotifications, which
        // replaces the whole selection.
        if (enabled) {
            notificationPermissionUpdater.checkPermissionOrCallbackIfGranted(
                navigationManager,
                analyticsContext,
                false,
            ) {
                localNotificationsSelectionUseCase.addLocalNotificationsSelection(city)
            }
        } else {
            localNotificationsSelectionUseCase.removeLocalNotificationsSelection(city)
        }
    }
}
