/*
 * Pairs the brand's Comscore settings with a version enforcement flag, forming the configuration
 * type that the Comscore provider interface is bound to.
 */
package ca.zenvazo.jasper.analytics.comscore

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandComscoreAnalyticsConfiguration

@JasperInternalAPI
data class JasperPlatformComscoreAnalyticsConfiguration(
    val brandAnalyticsConfiguration: JasperBrandComscoreAnalyticsConfiguration,
    val versionEnforcementEnabled: Boolean
)
