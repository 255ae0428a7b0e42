/*
 * Reads the stored JSON list of favorite cities from the app's default shared preferences and
 * returns their city names. It returns them only while the personal-notifications flag is on and
 * the notifications permission is granted. It refreshes permissions first, so the granted check
 * reads current state rather than a stale cached value.
 */
package com.evtara.media.news.android.service

import android.content.Context
import android.content.SharedPreferences

import com.evtara.media.news.service.LocalNotificationsSelectionImportService
import com.evtara.media.news.service.PermissionType

import kotlinx.serialization.json.Json

class AndroidLocalNotificationsSelectionImportService(
    context: Context,
    private val permissionService: AndroidPermissionService,
) : LocalNotificationsSelectionImportService {

    companion object {
        private const val PREFERENCES_KEY_PERSONAL_NOTIFICATION = "KEY_PERSONAL_NOTIFICATIONS"
        private const val PREFERENCES_KEY_LOCAL_NOTIFICATION = "localNotificationSelectionJson"

        private val json = Json {
            ignoreUnknownKeys = true
        }
    }

    private val preferences: SharedPreferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    private fun isPersonalNotificationsEnabled(): Boolean {
        // Both conditions are needed: the stored flag defaults to false when absent, and the
        // permission is read from the refreshed state flow.
        return preferences.getBoolean(PREFERENCES_KEY_PERSONAL_NOTIFICATION, false) && permissionService.isAlreadyGranted(PermissionType.NOTIFICATIONS)
    }

    override fun importLocalNotificationsSelections(): List<String> {
        permissionService.refreshPermissions()
        val locationSelected = preferences
            .getString(PREFERENCES_KEY_LOCAL_NOTIFICATION, null)
            ?.let { json.decodeFromString<List<CityFavorite>>(it) }
            ?.map { it.city }
        // A missing preference gives null, and a disabled check discards the list; either way the
        // caller gets an empty list.
        return locationSelected.takeIf { isPersonalNotificationsEnabled() }.orEmpty()
    }
}
