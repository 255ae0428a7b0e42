/*
 * Groups the error strategy, buffering, playback and base streaming control configurations into
 * one value. Each part is optional and defaults to null, so callers can supply any subset.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlBaseConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingPlaybackConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperResolvedBrandPlayerStreamingControlBufferingConfiguration

/**
 * Buffering uses the resolved configuration type, while the other three parts use brand player
 * configuration types directly. Data class equality compares all four parts.
 */
@JasperInternalAPI
data class JasperStreamingControlConfiguration(
    val errorStrategyConfiguration: JasperBrandPlayerStreamingControlErrorStrategyConfiguration? = null,
    val bufferingConfiguration: JasperResolvedBrandPlayerStreamingControlBufferingConfiguration? = null,
    val playbackConfiguration: JasperBrandPlayerStreamingPlaybackConfiguration? = null,
    val baseConfiguration: JasperBrandPlayerStreamingControlBaseConfiguration? = null,
)
