/*
 * Holds the adaptive-bitrate settings for web playback as a kotlinx-serializable data class whose
 * every field is nullable and defaults to null, so a key missing from decoded input stays null.
 * The companion pairs an all-null instance with Boolean constants for the LIVE_ and VOD_ cases.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * The generated serializer also needs the restrictions and advanced types to be serializable, or
 * this class fails to compile.
 */
@Serializable
data class JasperBrandPlayerStreamingWebPlaybackAbrConfiguration(
    val enabled: Boolean? = null,
    val useNetworkInformation: Boolean? = null,
    val defaultBandwidthEstimate: Int? = null,
    val restrictions: JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfiguration? = null,
    val switchInterval: Int? = null,
    val bandwidthUpgradeTarget: Int? = null,
    val bandwidthDowngradeTarget: Int? = null,
    val advanced: JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration? = null,
    val restrictToElementSize: Boolean? = null,
    val restrictToScreenSize: Boolean? = null,
    val ignoreDevicePixelRatio: Boolean? = null,
    val clearBufferSwitch: Boolean? = null,
    val safeMarginSwitch: Int? = null,
    val cacheLoadThreshold: Int? = null,
    val minTimeToSwitch: Int? = null,
    val preferNetworkInformationBandwidth: Boolean? = null,
) {
    companion object {
        /**
         * Built with no arguments, so every field is null; as a data class it equals any instance
         * decoded from an empty object.
         */
        val DEFAULT = JasperBrandPlayerStreamingWebPlaybackAbrConfiguration()

        /**
         * These seven constants match the seven Boolean fields by name; none covers an Int field
         * or a nested object.
         */
        const val LIVE_ENABLED = true
        const val LIVE_USE_NETWORK_INFORMATION = true
        const val LIVE_RESTRICT_TO_ELEMENT_SIZE = false
        const val LIVE_RESTRICT_TO_SCREEN_SIZE = false
        const val LIVE_IGNORE_DEVICE_PIXEL_RATIO = false
        const val LIVE_CLEAR_BUFFER_SWITCH = false
        const val LIVE_PREFER_NETWORK_INFORMATION_BANDWIDTH = false

        /**
         * Each VOD_ value equals its LIVE_ counterpart, so the two sets differ only if one is
         * edited alone.
         */
        const val VOD_ENABLED = true
        const val VOD_USE_NETWORK_INFORMATION = true
        const val VOD_RESTRICT_TO_ELEMENT_SIZE = false
        const val VOD_RESTRICT_TO_SCREEN_SIZE = false
        const val VOD_IGNORE_DEVICE_PIXEL_RATIO = false
        const val VOD_CLEAR_BUFFER_SWITCH = false
        const val VOD_PREFER_NETWORK_INFORMATION_BANDWIDTH = false
    }
}
