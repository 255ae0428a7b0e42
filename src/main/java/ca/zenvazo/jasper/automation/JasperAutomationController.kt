/*
 * Declares the navigation contract that the automated tests receive as their navigation delegate.
 * It extends JasperNavigationDelegate with player launch, web player closing and authentication.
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
interface JasperAutomationController : JasperNavigationDelegate {
    /**
     * Opens the player for a playback request with a given brand, destination and language. The
     * test's JasperBrandConfiguration is passed as configurationOverride.
     */
    fun navigateToPlayer(
        playbackRequest: JasperPlaybackRequest,
        brand: JasperBrand,
        destination: String,
        playbackLanguage: JasperLanguage,
        configurationOverride: JasperBrandConfiguration
    )
    fun closeWebPlayer()
    /**
     * Returns a Promise<Unit> so the next step can wait for it to complete.
     */
    fun authenticate(brand: JasperBrand): Promise<Unit>
}
