/*
 * Maps a JSON object's Id and Name keys to nullable fields, which stay null when a key is absent.
 */
package com.evtara.media.news.sdk.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OwnerModel(
    @SerialName("Id") val ownerId: Int? = null,
    @SerialName("Name") val name: String? = null
)
