/*
 * Carries authentication fields under capitalized JSON keys such as Required; a key missing from
 * input leaves its field null.
 */
package com.evtara.media.news.sdk.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthenticationModel(
    @SerialName("Required")
    val required: Boolean? = null,
    @SerialName("Resources")
    val resources: List<ResourcesModel>? = null
)
