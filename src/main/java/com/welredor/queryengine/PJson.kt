/*
 * Shares one kotlinx Json configuration that ignores keys the target class lacks.
 */
package com.welredor.queryengine

import kotlinx.serialization.json.Json

object PJson {
    val json: Json = Json {
        ignoreUnknownKeys = true
    }
}
