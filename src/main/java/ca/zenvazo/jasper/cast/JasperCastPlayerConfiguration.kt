package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration

/**
 * backendConfiguration must be given, while configurationOverride falls back to
 * JasperBrandConfiguration.default.
 */
data class JasperCastPlayerConfiguration(
        val backendConfiguration: JasperBackendConfiguration,
        val configurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.default
) {
    /**
     * Unlike the data-class copy, a null override here resets to JasperBrandConfiguration.default
     * instead of being rejected, and backendConfiguration is carried over as is.
     */
    fun copyWithNewConfigurationOverride(configurationOverride: JasperBrandConfiguration?): JasperCastPlayerConfiguration {
        return JasperCastPlayerConfiguration(
            backendConfiguration = backendConfiguration,
            configurationOverride = configurationOverride ?: JasperBrandConfiguration.default
        )
    }
}
