/*
 * Bundles a brand's New Relic analytics settings with a version-enforcement flag; this type is
 * what the provider's configure method receives.
 */
package ca.zenvazo.jasper.analytics.newrelic

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandNewRelicAnalyticsConfiguration

@JasperInternalAPI
data class JasperPlatformNewRelicAnalyticsConfiguration(
    val brandAnalyticsConfiguration: JasperBrandNewRelicAnalyticsConfiguration,
    val versionEnforcementEnabled: Boolean
)
