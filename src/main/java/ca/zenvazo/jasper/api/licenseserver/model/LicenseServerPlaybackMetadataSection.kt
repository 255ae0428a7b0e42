package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model class for a section of playback metadata received from the license
 * server.
 */
@Serializable
public data class LicenseServerPlaybackMetadataSection(
    /**
     * The type of the section.
     */
    val type: String,

    /**
     * The duration of the section.
     */
    val duration: Double,

    /** The identifier of this ad break */
    @SerialName("breakid")
    val breakId: String? = null,

    /** The number of items in the section */
    val count: Int? = null,

    /** The list of ads included in the section */
    val ads: List<LicenseServerTimelineAd> = emptyList(),

    /** Error reported for this section. */
    val error: LicenseServerTimelineAdError? = null,

    /** A list of callbacks for ad break events */
    val tracking: List<LicenseServerTimelineAdBreakEventCallback>? = null,
)
