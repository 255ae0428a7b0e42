/*
 * Holds web player manifest settings as a serializable data class whose fields are all nullable
 * and default to null, so a missing key reads as unset.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerStreamingWebPlaybackManifestConfiguration(
    val availabilityWindowOverride: Int? = null,
    val disableAudio: Boolean? = null,
    val disableVideo: Boolean? = null,
    val disableText: Boolean? = null,
    val disableThumbnails: Boolean? = null,
    val defaultPresentationDelay: Float? = null,
    val segmentRelativeVttTiming: Boolean? = null,
    val raiseFatalErrorOnManifestUpdateRequestFailure: Boolean? = null,
    val continueLoadingWhenPaused: Boolean? = null
) {
    companion object {
        /**
         * All-null instance; merging any configuration into it returns that configuration's values
         * unchanged.
         */
        val DEFAULT = JasperBrandPlayerStreamingWebPlaybackManifestConfiguration()
    }
}
