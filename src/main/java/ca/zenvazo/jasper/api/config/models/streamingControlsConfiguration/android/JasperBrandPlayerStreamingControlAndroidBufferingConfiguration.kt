package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android

import kotlinx.serialization.Serializable

/**
 * The Android player's buffer: how far behind the live edge it stays (a fraction of the window),
 * and the buffer it keeps and needs before it starts or resumes, in milliseconds.
 */
@Serializable
data class JasperBrandPlayerStreamingControlAndroidBufferingConfiguration(
    val bufferingFractionToLiveEdge: Float? = null,
    val minimumBufferDurationInMilliseconds: Int? = null,
    val maximumBufferDurationInMilliseconds: Int? = null,
    val bufferForInitialPlaybackInMilliseconds: Int? = null,
    val bufferForPlaybackAfterRebufferingInMilliseconds: Int? = null,
) {
    companion object {
        val DEFAULT = JasperBrandPlayerStreamingControlAndroidBufferingConfiguration()
    }
}

/** Other's non-null fields win; a null receiver yields other. */
fun JasperBrandPlayerStreamingControlAndroidBufferingConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlAndroidBufferingConfiguration,
): JasperBrandPlayerStreamingControlAndroidBufferingConfiguration {
    if (this == null) return other
    return JasperBrandPlayerStreamingControlAndroidBufferingConfiguration(
        bufferingFractionToLiveEdge = other.bufferingFractionToLiveEdge ?: bufferingFractionToLiveEdge,
        minimumBufferDurationInMilliseconds = other.minimumBufferDurationInMilliseconds ?: minimumBufferDurationInMilliseconds,
        maximumBufferDurationInMilliseconds = other.maximumBufferDurationInMilliseconds ?: maximumBufferDurationInMilliseconds,
        bufferForInitialPlaybackInMilliseconds = other.bufferForInitialPlaybackInMilliseconds ?: bufferForInitialPlaybackInMilliseconds,
        bufferForPlaybackAfterRebufferingInMilliseconds =
            other.bufferForPlaybackAfterRebufferingInMilliseconds ?: bufferForPlaybackAfterRebufferingInMilliseconds,
    )
}
