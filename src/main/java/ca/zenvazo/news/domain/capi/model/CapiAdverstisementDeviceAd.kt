/*
 * Describes one ad slot: its ad unit, width, height and slot id.
 */
package ca.zenvazo.news.domain.capi.model

data class CapiAdverstisementDeviceAd(
    val adUnit: String,
    val width: Int,
    val height: Int,
    val slotUUID: String
)
