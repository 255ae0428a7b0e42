/*
 * Holds optional web playback settings in five nested sections (manifest, media source, HLS, DASH,
 * ABR), serializable with kotlinx.serialization. The nullable-receiver mergeWith combines two
 * instances one section at a time and passes each pair of sections to that section type's own
 * mergeWith. The companion keeps VOD and LIVE flag constants and an all-null DEFAULT.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * Every section defaults to null, so a serialized payload may leave any of them out.
 */
@Serializable
data class JasperBrandPlayerStreamingWebPlaybackConfiguration(
    val manifest: JasperBrandPlayerStreamingWebPlaybackManifestConfiguration? = null,
    val mediaSource: JasperBrandPlayerStreamingWebPlaybackMediaSourceConfiguration? = null,
    val hls: JasperBrandPlayerStreamingWebPlaybackHlsConfiguration? = null,
    val dash: JasperBrandPlayerStreamingWebPlaybackDashConfiguration? = null,
    val abr: JasperBrandPlayerStreamingWebPlaybackAbrConfiguration? = null
) {
    companion object {
        // Player configuration for video playback either from live or vod
        const val VOD_DISABLE_AUDIO = false
        const val VOD_DISABLE_TEXT = false
        const val VOD_DISABLE_VIDEO = false
        const val VOD_DISABLE_THUMBNAILS = false
        const val VOD_FORCE_TRANSMUX = false
        const val VOD_CONTINUE_LOADING_WHEN_PAUSED = false
        const val VOD_RAISE_FATAL_ERROR_ON_MANIFEST_UPDATE_REQUEST_FAILURE = false
        /**
         * Only the two fake-encryption-in-init flags, VOD here and LIVE below, are true; every
         * other flag is false.
         */
        const val VOD_INSERT_FAKE_ENCRYPTION_IN_INIT = true
        const val VOD_SEGMENT_RELATIVE_VTT_TIMING = false
        const val LIVE_DISABLE_AUDIO = false
        const val LIVE_DISABLE_TEXT = false
        const val LIVE_DISABLE_VIDEO = false
        const val LIVE_DISABLE_THUMBNAILS = false
        const val LIVE_FORCE_TRANSMUX = false
        const val LIVE_CONTINUE_LOADING_WHEN_PAUSED = false
        const val LIVE_RAISE_FATAL_ERROR_ON_MANIFEST_UPDATE_REQUEST_FAILURE = false
        const val LIVE_INSERT_FAKE_ENCRYPTION_IN_INIT = true
        const val LIVE_SEGMENT_RELATIVE_VTT_TIMING = false

        /**
         * All five sections are null here.
         */
        val DEFAULT = JasperBrandPlayerStreamingWebPlaybackConfiguration()
    }
}

fun JasperBrandPlayerStreamingWebPlaybackConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingWebPlaybackConfiguration,
): JasperBrandPlayerStreamingWebPlaybackConfiguration {

    // A null receiver returns other as it is, so its sections do not go through any DEFAULT merge.
    if (this == null) return other

    // Each section follows the same rule: if other's section is null, keep the receiver's section,
    // even if that is null. If only the receiver's section is null, merge other's section into
    // that type's DEFAULT. If both are present, call receiver.mergeWith(other). For example,
    // receiver.hls = null and other.hls = h gives HlsConfiguration.DEFAULT.mergeWith(h).
    val mergedStreamingWebPlaybackManifestConfiguration =
        other.manifest?.let {
            manifest?.mergeWith(it)
                ?: JasperBrandPlayerStreamingWebPlaybackManifestConfiguration.DEFAULT.mergeWith(
                    it
                )
        } ?: manifest

    val mergedStreamingWebPlaybackMediaSourceConfiguration =
        other.mediaSource?.let {
            mediaSource?.mergeWith(it)
                ?: JasperBrandPlayerStreamingWebPlaybackMediaSourceConfiguration.DEFAULT.mergeWith(
                    it
                )
        } ?: mediaSource

    val mergedStreamingWebPlaybackHlsConfiguration =
        other.hls?.let {
            hls?.mergeWith(it)
                ?: JasperBrandPlayerStreamingWebPlaybackHlsConfiguration.DEFAULT.mergeWith(it)
        } ?: hls

    val mergedStreamingWebPlaybackDashConfiguration =
        other.dash?.let {
            dash?.mergeWith(it)
                ?: JasperBrandPlayerStreamingWebPlaybackDashConfiguration.DEFAULT.mergeWith(it)
        } ?: dash

    val mergedStreamingWebPlaybackAbrConfiguration =
        other.abr?.let {
            abr?.mergeWith(it)
                ?: JasperBrandPlayerStreamingWebPlaybackAbrConfiguration.DEFAULT.mergeWith(it)
        } ?: abr

    // Builds a new instance from the five merged sections; neither input is reassigned.
    return JasperBrandPlayerStreamingWebPlaybackConfiguration(
        manifest = mergedStreamingWebPlaybackManifestConfiguration,
        mediaSource = mergedStreamingWebPlaybackMediaSourceConfiguration,
        hls = mergedStreamingWebPlaybackHlsConfiguration,
        dash = mergedStreamingWebPlaybackDashConfiguration,
        abr = mergedStreamingWebPlaybackAbrConfiguration,
    )
}
