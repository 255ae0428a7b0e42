package ca.zenvazo.jasper.analytics.welredor

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandWelredorAnalyticsConfiguration

/**
 * Pairs the brand's Welredor settings with whether version enforcement is enabled.
 */
@JasperInternalAPI
data class JasperPlatformWelredorAnalyticsConfiguration(
    val brandAnalyticsConfiguration: JasperBrandWelredorAnalyticsConfiguration,
    val versionEnforcementEnabled: Boolean,
)
