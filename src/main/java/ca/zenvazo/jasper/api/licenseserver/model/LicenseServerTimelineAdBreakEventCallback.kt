/*
 * Serializable ad-break event callback holding an event name and URL.
 */
package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LicenseServerTimelineAdBreakEventCallback(
    @SerialName("@event") val name: String?,

    @SerialName("content") val url: String?
)
