/*
 * Copies stored user selections from older preference keys to the keys of LocalStorageKey,
 * converting each value on the way. valuesToMigrate reads each pending old string back into
 * objects and passes it to the matching StorageMigrationHelper conversion, and
 * migratePreferencesIfNeeded writes the results under the new keys. Old keys are left in place, so
 * a later call skips every key whose new name already exists.
 */
package ca.zenvazo.news.util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.edit
import com.evtara.media.news.sdk.storage.LocalStorageKey
import java.io.Serializable

@StabilityInferred(parameters = 0)
class StorageMigrationManager(application: Application) {
    /**
     * Old and new keys live in this one preferences file, so reads and writes share it.
     */
    private val sharedPreferences: SharedPreferences =
        application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE)

    fun migratePreferencesIfNeeded() {
        // A null result means nothing is pending, so no editor is opened.
        valuesToMigrate()?.apply {
            // The edit block gathers every pair and applies them together when it ends.
            sharedPreferences.edit {
                forEach {
                    putString(it.first, it.second)
                }
            }
        }
    }

    // Only keys that exist under the old name and have not been written under the new one yet
    private fun valuesToMigrate(): List<Pair<String, String>>? = keys
        .filterKeys { oldKey ->
            sharedPreferences.contains(oldKey) && !sharedPreferences.contains(keys[oldKey])
        }
        .mapNotNull { (oldKey, newKey) ->
            migrateOldValueToJson(oldKey)?.let { newKey to it }
        }
        .takeIf { it.isNotEmpty() }

    /**
     * A key without a branch, or a conversion that returns null, is dropped by mapNotNull in
     * valuesToMigrate.
     */
    private fun migrateOldValueToJson(oldKey: String): String? = when (oldKey) {
        "myFeedFavorites" -> StorageMigrationHelper.migrateFavorites(deserializeOldValueList(oldKey))
        "breakingNewsContentIds" -> StorageMigrationHelper.migrateBreakingNews(deserializeOldValueList(oldKey))
        "openedContent" -> StorageMigrationHelper.migrateOpenedContent(deserializeOldValueMap(oldKey))
        "localSectionsSelection" -> StorageMigrationHelper.migrateFavorites(deserializeOldValueList(oldKey))
        "localNotificationSelection" -> StorageMigrationHelper.migrateFavorites(deserializeOldValueList(oldKey))
        "weatherCities" -> StorageMigrationHelper.migrateWeatherCities(deserializeOldValueList(oldKey))
        "weather2Cities" -> StorageMigrationHelper.migrateWeather2Cities(deserializeOldValueList(oldKey))
        "weatherCity" -> StorageMigrationHelper.migrateWeatherCity(deserializeOldValue(oldKey) as? Serializable)
        "stockSelections" -> StorageMigrationHelper.migrateStocksSelection(deserializeOldValueList(oldKey))
        else -> null
    }

    /**
     * Any exception from reading or deserializing the stored string becomes null, so one bad entry
     * does not stop the migration.
     */
    private fun deserializeOldValue(oldKey: String): Any? =  runCatching {
        SerializationUtils.deserialize(sharedPreferences.getString(oldKey, "") ?: "")
    }.getOrNull()

    /**
     * Null elements are removed, so a stored list of three items with one null yields two.
     */
    @Suppress("UNCHECKED_CAST")
    private fun deserializeOldValueList(oldKey: String): List<Serializable>? =
        (deserializeOldValue(oldKey) as? List<Any?>)?.mapNotNull { Serializable::class.java.cast(it) }

    /**
     * Entries whose key is not a String or whose value is not Serializable are removed before the
     * casts, so those casts cannot fail.
     */
    @Suppress("UNCHECKED_CAST")
    private fun deserializeOldValueMap(oldKey: String): Map<String, Serializable>? =
        (deserializeOldValue(oldKey) as? Map<Any?, Any?>)?.filterKeys { it is String }
            ?.filterValues { it is Serializable }
            ?.mapKeys { it.key as String }
            ?.mapValues { it.value as Serializable }

    companion object {
        /**
         * Maps each old preference name to its new key. An entry here with no branch in
         * migrateOldValueToJson is never migrated.
         */
        private val keys: Map<String, String> = mapOf(
            "myFeedFavorites" to LocalStorageKey.FEED_FAVORITES.key,
            "breakingNewsContentIds" to LocalStorageKey.BREAKING_NEWS_CONTENT_IDS.key,
            "openedContent" to LocalStorageKey.OPENED_CONTENT.key,
            "localSectionsSelection" to LocalStorageKey.LOCAL_SECTIONS_SELECTIONS.key,
            "localNotificationSelection" to LocalStorageKey.LOCAL_NOTIFICATION_SELECTIONS.key,
            "weatherCities" to LocalStorageKey.WEATHER_CITIES.key,
            "weather2Cities" to LocalStorageKey.WEATHER2_CITIES.key,
            "weatherCity" to LocalStorageKey.WEATHER_CITY.key,
            "stockSelections" to LocalStorageKey.STOCKS_SELECTION.key
        )
    }
}
