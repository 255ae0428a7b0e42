/*
 * Defines the read surface of a unified configuration. Each brand section appears twice: as a
 * nullable current value and as a Publisher of the same nullable type. Callers can therefore read
 * a section once or follow its changes. The backend configuration is the only non-null member, so
 * it is always present. Per-request overrides go in through a mutating method rather than by
 * building a new provider.
 */
package ca.zenvazo.jasper.api.config

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAnalyticsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandChromecastConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperConfigurationProvider {
    val apiConfiguration: JasperBrandApiConfiguration?
    val apiConfigurationPublisher: Publisher<JasperBrandApiConfiguration?>

    val playerConfiguration: JasperBrandPlayerConfiguration?
    val playerConfigurationPublisher: Publisher<JasperBrandPlayerConfiguration?>

    val advertisingConfiguration: JasperBrandAdvertisingConfiguration?
    val advertisingConfigurationPublisher: Publisher<JasperBrandAdvertisingConfiguration?>

    val chromecastConfiguration: JasperBrandChromecastConfiguration?
    val chromecastConfigurationPublisher: Publisher<JasperBrandChromecastConfiguration?>

    val analyticsConfiguration: JasperBrandAnalyticsConfiguration?
    val analyticsConfigurationPublisher: Publisher<JasperBrandAnalyticsConfiguration?>

    val errorsConfiguration: JasperBrandErrorsConfiguration?
    val errorsConfigurationPublisher: Publisher<JasperBrandErrorsConfiguration?>

    val backendConfiguration: JasperBackendConfiguration

    /**
     * A plain flag that lets callers check whether this configuration is usable before reading its
     * sections.
     */
    val unavailable: Boolean

    /**
     * Returns nothing, so any effect of the overrides shows only through this provider's
     * properties and publishers afterward.
     */
    fun applyPlaybackRequestOverrides(overrides: JasperPlaybackRequestOverrides)
}
