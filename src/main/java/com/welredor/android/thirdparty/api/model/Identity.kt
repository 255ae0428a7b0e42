/*
 * Pairs a tag with an id, and @JsonClass has Moshi use the generated IdentityJsonAdapter.
 */
package com.welredor.android.thirdparty.api.model

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
data class Identity(
    val tag: String,
    val id: String
)
