/*
 * Bundles a brand's Adobe Heartbeat settings with channel, video platform, platform version and
 * debug and version-enforcement flags as one immutable value.
 */
package ca.zenvazo.jasper.analytics.adobeheartbeat

import ca.zenvazo.jasper.api.config.models.JasperBrandAdobeHeartbeatAnalyticsConfiguration

data class JasperPlatformAdobeHeartbeatAnalyticsConfiguration (
    val brandAnalyticsConfiguration: JasperBrandAdobeHeartbeatAnalyticsConfiguration,
    val channel: String,
    val videoPlatform: String,
    val debugModeEnabled: Boolean,
    val platformVersion: String,
    val versionEnforcementEnabled: Boolean
)
