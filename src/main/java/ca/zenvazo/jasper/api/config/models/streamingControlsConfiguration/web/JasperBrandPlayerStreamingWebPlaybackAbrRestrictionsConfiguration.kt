/*
 * Holds optional minimum and maximum bounds on width, height, pixel count, frame rate, bandwidth
 * and channel count, all null unless set.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization lets input omit any of them.
 */
@Serializable
data class JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfiguration(
  val minWidth: Int? = null,
  val maxWidth: Int? = null,
  val minHeight: Int? = null,
  val maxHeight: Int? = null,
  val minPixels: Int? = null,
  val maxPixels: Int? = null,
  val minFrameRate: Int? = null,
  val maxFrameRate: Int? = null,
  val minBandwidth: Int? = null,
  val maxBandwidth: Int? = null,
  val minChannelsCount: Int? = null,
  val maxChannelsCount: Int? = null,
) {
  companion object {
    /**
     * Shared instance with every bound left null.
     */
    val DEFAULT = JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfiguration()
  }
}
