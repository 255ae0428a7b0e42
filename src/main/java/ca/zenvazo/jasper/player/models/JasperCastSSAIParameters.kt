/*
 * Holds the Cast SSAI parameters as one serializable value whose fields are all optional.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers can set any subset.
 */
@JasperInternalAPI
@Serializable
data class JasperCastSSAIParameters(
    val deviceId: String? = null,
    val appTrackingAuthorizationStatus: Int? = null,
    val limitAdTracking: Boolean? = null,
    val persistentUserId: String? = null,
    val welredor: String? = null,
)
