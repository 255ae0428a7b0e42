/*
 * Imports favorite local section names from a JSON list of city entries in SharedPreferences,
 * returning only the city field of each entry.
 */
package com.evtara.media.news.android.service

import android.content.Context
import android.content.SharedPreferences
import com.evtara.media.news.service.ImportFavoritesLocalSectionsService
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Reads favorite local sections from legacy local storage (`localSectionsSelectionJson`).
 */
class AndroidImportFavoritesLocalSectionsService(context: Context) : ImportFavoritesLocalSectionsService {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    override fun importFavoritesLocalSections(): List<String> {
        // Unknown keys in stored entries are skipped, so only the fields CityFavorite declares
        // must match; malformed JSON still throws.
        val json = Json { ignoreUnknownKeys = true }
        // When the key is absent, the result is an empty list, not null.
        return preferences.getString("localSectionsSelectionJson", null)?.let {
            json.decodeFromString(ListSerializer(CityFavorite.serializer()), it)
        }?.map { city ->
            city.city
        } ?: emptyList()
    }

    companion object
}
