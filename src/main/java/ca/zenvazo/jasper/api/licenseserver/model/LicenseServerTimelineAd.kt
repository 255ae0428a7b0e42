/*
 * Serializable record describing one timeline ad with its event callbacks and optional
 * verifications.
 */
package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.Serializable

/**
 * Missing verifications decode as null.
 */
@Serializable
data class LicenseServerTimelineAd(
    val adId: String,
    val sequence: Int,
    val duration: Double,
    val eventCallbacks: List<LicenseServerTimelineAdEventCallback>,
    val verifications: List<LicenseServerTimelineAdVerification>? = null,
)
