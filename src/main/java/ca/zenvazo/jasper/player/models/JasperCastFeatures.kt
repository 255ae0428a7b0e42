package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

/**
 * The player features the cast receiver turns on for a request: up next, surround sound, the
 * video quality tier it should select and the skippable breaks it may offer.
 */
@Serializable
@JasperInternalAPI
data class JasperCastFeatures(
    val upNext: Boolean,
    val castingSurroundSound: Boolean,
    val videoQuality: String,
    val skipBreaks: JasperCastConfigSkipBreaks,
)

/**
 * The signed-in user's tokens and identifiers the receiver uses to authorize playback. Sent only
 * when the sender holds a token.
 */
@Serializable
@JasperInternalAPI
data class JasperCastUserManagement(
    val accessToken: String,
    val refreshToken: String,
    val deviceId: String? = null,
    val clientId: String? = null,
    val accountId: String? = null,
    val profileId: String? = null,
    val subscriptions: String? = null,
)

/** What the receiver needs to build dynamic live ad replacement requests. */
@Serializable
@JasperInternalAPI
data class JasperCastDLARParameters(
    val deviceId: String? = null,
    val limitAdTracking: Boolean? = null,
    val freeWheelCohorts: List<String>? = null,
    val googleCohorts: List<String>? = null,
)
