/*
 * Holds nullable contextual targeting data: string-keyed activation lists, free-form contextual
 * values and cohort names.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextualInformation(
    val activations: Map<String, List<String>>?,
    @Json(name = "contextual_data") val contextualData: Map<String, Any?>?,
    val cohorts: List<String>?
)
