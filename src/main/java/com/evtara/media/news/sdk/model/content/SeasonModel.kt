/*
 * Holds a season's id, name and number, read from the JSON keys Id, Name and Number, each
 * optional.
 */
package com.evtara.media.news.sdk.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SeasonModel(
    @SerialName("Id")
    val seasonId: Int? = null,
    @SerialName("Name")
    val name: String? = null,
    @SerialName("Number")
    val number: Int? = null
)
