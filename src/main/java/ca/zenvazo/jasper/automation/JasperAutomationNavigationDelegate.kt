/*
 * Declares the same player navigation contract as JasperAutomationController, also extending
 * JasperNavigationDelegate. The difference is that authenticate here takes explicit credentials.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Defines navigation delegate used by UI Automation SDK.
 */
interface JasperAutomationNavigationDelegate : JasperNavigationDelegate {
    fun navigateToPlayer(
        playbackRequest: JasperPlaybackRequest,
        brand: JasperBrand,
        destination: String,
        playbackLanguage: JasperLanguage,
        configurationOverride: JasperBrandConfiguration
    )
    fun closeWebPlayer()
    /**
     * Takes a username and password together with the brand. It returns a Promise<Unit>, so
     * callers can chain the next step onto its completion or failure.
     */
    fun authenticate(brand: JasperBrand, username: String, password: String): Promise<Unit>
}
