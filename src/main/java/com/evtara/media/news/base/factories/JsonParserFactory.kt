package com.evtara.media.news.base.factories

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Holds one shared Json instance with tolerant settings. The same settings are exposed as a
 * builder extension that other Json configurations can reuse.
 */
object JsonParserFactory {
    val default: Json = Json { defaultConfig() }

    fun JsonBuilder.defaultConfig() {
        ignoreUnknownKeys = true
        isLenient = true
        allowSpecialFloatingPointValues = true
        useAlternativeNames = false
        // With this set, nulls or unknown enum values fall back to property defaults where those
        // exist.
        coerceInputValues = true
    }
}
