/*
 * Serializable brand settings for Adobe Heartbeat analytics, with both fields null when absent.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandAdobeHeartbeatAnalyticsConfiguration(
    val enabled: Boolean? = null,
    val trackingServerBaseUrl: String? = null
)
