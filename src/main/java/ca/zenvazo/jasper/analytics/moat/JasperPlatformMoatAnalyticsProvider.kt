/*
 * Declares the Moat provider contract: the generic analytics provider tied to the brand Moat
 * configuration, plus one ad-loaded callback.
 */
package ca.zenvazo.jasper.analytics.moat

import ca.zenvazo.jasper.analytics.JasperAnalyticsProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandMoatAnalyticsConfiguration

/**
 * Platform implementation of the Moat [JasperAnalyticsProvider].
 */
interface JasperPlatformMoatAnalyticsProvider : JasperAnalyticsProvider<JasperBrandMoatAnalyticsConfiguration> {

    /**
     * The event, ads manager and container are typed Any, so each implementation decides their
     * concrete types.
     */
    fun onLogAdLoadedEvent(
        event: Any,
        adsManager: Any,
        adsContainer: Any,
        adUnit: String,
        viewMode: String,
        screenWidth: Int,
        screenHeight: Int,
        autoPlayEnabled: Boolean,
        htmlPartnerCode: String
    )
}
