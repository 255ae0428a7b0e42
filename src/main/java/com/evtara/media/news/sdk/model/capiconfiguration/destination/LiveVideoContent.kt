/*
 * Serializable name and id, plus stnCode read from JSON key "stncode" and left null when that key
 * is absent.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.destination

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveVideoContent(
    val name: String,
    val id: String,
    @SerialName("stncode")
    val stnCode: String? = null,
)
