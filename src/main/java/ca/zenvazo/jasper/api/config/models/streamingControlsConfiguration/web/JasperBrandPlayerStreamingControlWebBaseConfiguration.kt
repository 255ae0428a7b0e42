package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * Represents the web-specific streaming controls for the Brand Player.
 *
 * @property preferredAudioChannelCount The preferred number of audio channels for streaming.
 */
@Serializable
data class JasperBrandPlayerStreamingControlWebBaseConfiguration(
    val preferredAudioChannelCount: Int? = null,
) {
    companion object {
        /**
         * Six channels matches a 5.1 surround layout and two is plain stereo.
         */
        internal const val SURROUND_AUDIO_CHANNEL_COUNT: Int = 6
        internal const val STEREO_AUDIO_CHANNEL_COUNT: Int = 2

        /**
         * These presets set the count explicitly, so merging one over a base overrides it. Merging
         * DEFAULT, whose count is null, leaves the base untouched.
         */
        internal val SURROUND_SOUND_DEFAULT: JasperBrandPlayerStreamingControlWebBaseConfiguration =
            JasperBrandPlayerStreamingControlWebBaseConfiguration(
                preferredAudioChannelCount = SURROUND_AUDIO_CHANNEL_COUNT,
            )

        internal val STEREO_DEFAULT: JasperBrandPlayerStreamingControlWebBaseConfiguration =
            JasperBrandPlayerStreamingControlWebBaseConfiguration(
                preferredAudioChannelCount = STEREO_AUDIO_CHANNEL_COUNT,
            )

        /** Default configuration with no preferred audio channel count. */
        val DEFAULT: JasperBrandPlayerStreamingControlWebBaseConfiguration =
            JasperBrandPlayerStreamingControlWebBaseConfiguration()
    }
}
