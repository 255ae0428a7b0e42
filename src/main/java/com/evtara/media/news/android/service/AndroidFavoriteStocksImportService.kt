/*
 * Imports favorite stocks from a JSON list stored in SharedPreferences, mapping each legacy
 * entry's ric to symbol and its description to name.
 */
package com.evtara.media.news.android.service

import android.content.Context
import android.content.SharedPreferences
import com.evtara.media.news.repository.FavoriteStock
import com.evtara.media.news.service.FavoriteStocksImportService
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Reads favorite stocks from legacy local storage (`stockSelectionsJson`).
 */
class AndroidFavoriteStocksImportService(context: Context) : FavoriteStocksImportService {

    /**
     * This is the same private preferences file that the local-sections import reads.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    override fun importFavorites(): List<FavoriteStock> {
        // A missing key gives an empty list; malformed JSON or unknown fields make the default
        // Json decoder throw.
        return preferences.getString("stockSelectionsJson", null)?.let {
            Json.decodeFromString(ListSerializer(LegacyStock.serializer()), it)
        }?.map { stock ->
            FavoriteStock(symbol = stock.ric, name = stock.description)
        } ?: emptyList()
    }
}
