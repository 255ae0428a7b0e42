/*
 * Pairs a brand's Braze configuration with a version enforcement flag, and is the Braze provider's
 * configuration type.
 */
package ca.zenvazo.jasper.analytics.braze

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandBrazeAnalyticsConfiguration

@JasperInternalAPI
data class JasperPlatformBrazeAnalyticsConfiguration(
    val brandAnalyticsConfiguration: JasperBrandBrazeAnalyticsConfiguration,
    val versionEnforcementEnabled: Boolean
)
