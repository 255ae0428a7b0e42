/*
 * Gives Glance widgets a Preferences DataStore for each file key, stored in the app's preferences
 * DataStore file of that name.
 */
package com.evtara.media.news.android.widget

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.glance.state.GlanceStateDefinition
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.crashlytics

object NewsGlanceStateDefinition : GlanceStateDefinition<Preferences> {
    /**
     * A new DataStore is built on each call. If its file is corrupt, the file key is attached to a
     * Crashlytics report and the contents are replaced.
     */
    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<Preferences> = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler { exception ->
            Firebase.crashlytics.run {
                // The installed SDK takes the keys separately from the exception.
                setCustomKeys(CustomKeysAndValues.Builder().putString("DataStore", fileKey).build())
                recordException(exception)
            }
            // Returning empty preferences lets the widget start from default state instead of
            // failing to read.
            emptyPreferences()
        },
        produceFile = { context.preferencesDataStoreFile(fileKey) }
    )

    /**
     * This resolves the same file as produceFile above, so both refer to one stored state.
     */
    override fun getLocation(context: Context, fileKey: String) = context.preferencesDataStoreFile(fileKey)
}
