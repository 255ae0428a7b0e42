/*
 * Maps a collection item's extra JSON properties and derives a millisecond duration and a
 * lowercase entitlement list from the raw fields.
 */
package com.evtara.media.arcxp.data.model

import com.evtara.media.arcxp.data.serializer.EmptyStringAsNullInstantSerializer
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

@OptIn(ExperimentalTime::class)
@Serializable
data class ArcxpCollectionItemAdditionalProperties(
    val axisId: String? = null,
    @SerialName("axis_duration")
    val axisDuration: JsonPrimitive? = null,
    val isLive: Boolean? = null,
    @SerialName("um_entitlement")
    val umEntitlements: String? = null,
    val clips: List<ArcxpClip> = emptyList(),
    val imageResizerUrls: List<ArcxpImage> = emptyList(),
    @Serializable(EmptyStringAsNullInstantSerializer::class)
    val publicationEndDate: Instant? = null,
) {
    /**
     * Accepts a number or numeric string, so 12.5 or "12.5" gives 12500 with any fraction
     * truncated; absent or non-numeric values give null.
     */
    val durationInMilliseconds: Int? = axisDuration?.doubleOrNull?.let { (it * 1000).toInt() }

    /**
     * "Gold,,Silver" becomes ["gold", "silver"], and a null field gives an empty list.
     */
    val entitlements: List<String> = umEntitlements
        ?.split(",", ";")
        ?.filter { it.isNotBlank() }
        ?.map { it.lowercase() }
        .orEmpty()
}
