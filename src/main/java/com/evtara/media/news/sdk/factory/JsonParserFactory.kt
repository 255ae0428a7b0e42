/*
 * Holds one shared Json configuration that tolerates unknown keys, lenient syntax and special
 * floating-point values.
 */
package com.evtara.media.news.sdk.factory

import kotlinx.serialization.json.Json

object JsonParserFactory {

    val default = Json {
        ignoreUnknownKeys = true
        isLenient = true
        allowSpecialFloatingPointValues = true
        useAlternativeNames = false
        coerceInputValues = true
    }
}
