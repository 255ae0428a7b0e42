/*
 * Holds one shared Json instance for the API that skips unknown keys and accepts lenient input and
 * special float values.
 */
package com.evtara.media.capi.http

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object JsonParserFactory {
    private fun configureJsonBuilder(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        builder.allowSpecialFloatingPointValues = true
        builder.useAlternativeNames = false
        // A null for a non-null field, or an unknown enum value, falls back to the property's
        // default.
        builder.coerceInputValues = true
    }

    val capi: Json =
        Json {
            configureJsonBuilder(this)
        }
}
