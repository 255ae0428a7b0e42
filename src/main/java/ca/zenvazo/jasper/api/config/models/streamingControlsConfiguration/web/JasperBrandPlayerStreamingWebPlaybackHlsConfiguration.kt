/*
 * Holds HLS playback options for the web player as a serializable set of nullable values and
 * merges two such sets. The merge reads each field from the argument first and falls back to the
 * receiver, so an unset (null) field never clears a value already set.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web
import kotlinx.serialization.Serializable

/**
 * Nullable defaults let the serialized form name only the options it changes, and the rest decode
 * as null.
 */
@Serializable
data class JasperBrandPlayerStreamingWebPlaybackHlsConfiguration(
    val ignoreTextStreamFailures: Boolean? = null,
    val ignoreImageStreamFailures: Boolean? = null,
    val defaultAudioCodec: String? = null,
    val defaultVideoCodec: String? = null,
    val ignoreManifestProgramDateTime: Boolean? = null,
    val ignoreManifestProgramDateTimeForTypes: Boolean? = null,
    val mediaPlaylistFullMimeType: String? = null,
    val liveSegmentsDelay: Long? = null,
    val sequenceMode: Boolean? = null,
    val ignoreManifestTimestampsInSegmentsMode: Boolean? = null,
    val disableCodecGuessing: Boolean? = null,
    val disableClosedCaptionsDetection: Boolean? = null,
    val allowLowLatencyByteRangeOptimization: Boolean? = null,
) {
    companion object {
        /**
         * An instance with every option unset, usable as a neutral starting point for mergeWith.
         */
        val DEFAULT = JasperBrandPlayerStreamingWebPlaybackHlsConfiguration()
    }
}

/**
 * Each result field is other's value when non-null, else the receiver's. For example,
 * liveSegmentsDelay 2 on the receiver and null on other stays 2. A receiver defaultAudioCodec with
 * other's set one gives other's codec.
 */
fun JasperBrandPlayerStreamingWebPlaybackHlsConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingWebPlaybackHlsConfiguration
): JasperBrandPlayerStreamingWebPlaybackHlsConfiguration {
    // With no receiver there is nothing to fall back to, so the argument is returned unchanged.
    if (this == null) return other

    return JasperBrandPlayerStreamingWebPlaybackHlsConfiguration(
        ignoreTextStreamFailures = other.ignoreTextStreamFailures ?: this.ignoreTextStreamFailures,
        ignoreImageStreamFailures = other.ignoreImageStreamFailures ?: this.ignoreImageStreamFailures,
        defaultAudioCodec = other.defaultAudioCodec ?: this.defaultAudioCodec,
        defaultVideoCodec = other.defaultVideoCodec ?: this.defaultVideoCodec,
        ignoreManifestProgramDateTime = other.ignoreManifestProgramDateTime ?: this.ignoreManifestProgramDateTime,
        ignoreManifestProgramDateTimeForTypes = other.ignoreManifestProgramDateTimeForTypes ?: this.ignoreManifestProgramDateTimeForTypes,
        mediaPlaylistFullMimeType = other.mediaPlaylistFullMimeType ?: this.mediaPlaylistFullMimeType,
        liveSegmentsDelay = other.liveSegmentsDelay ?: this.liveSegmentsDelay,
        sequenceMode = other.sequenceMode ?: this.sequenceMode,
        ignoreManifestTimestampsInSegmentsMode = other.ignoreManifestTimestampsInSegmentsMode ?: this.ignoreManifestTimestampsInSegmentsMode,
        disableCodecGuessing = other.disableCodecGuessing ?: this.disableCodecGuessing,
        disableClosedCaptionsDetection = other.disableClosedCaptionsDetection ?: this.disableClosedCaptionsDetection,
        allowLowLatencyByteRangeOptimization = other.allowLowLatencyByteRangeOptimization ?: this.allowLowLatencyByteRangeOptimization
    )
}
