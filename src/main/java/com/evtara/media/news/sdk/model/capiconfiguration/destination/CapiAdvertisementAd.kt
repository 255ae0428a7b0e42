/*
 * Describes one ad slot for kotlinx.serialization: its ad unit, size and slot identifiers.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.destination

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key slotUUID fills apsSlotUUID, and a missing magniteConfigId takes its default.
 */
@Serializable
data class CapiAdvertisementAd(
    val adUnit: String,
    val size: CapiAdvertisementSize,

    @SerialName("slotUUID")
    val apsSlotUUID: String,

    val magniteConfigId: String = String(),
)
