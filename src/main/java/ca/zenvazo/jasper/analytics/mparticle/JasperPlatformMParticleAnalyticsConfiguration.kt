/*
 * Bundles the brand's mParticle analytics configuration with a version-enforcement flag, as the
 * configuration type of the platform mParticle provider.
 */
package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperMParticleAnalyticsConfiguration

@JasperInternalAPI
data class JasperPlatformMParticleAnalyticsConfiguration(
    val brandAnalyticsConfiguration: JasperMParticleAnalyticsConfiguration,
    val versionEnforcementEnabled: Boolean,
)
