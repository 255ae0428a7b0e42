/*
 * Layers two web manifest configurations field by field: values that are set in the override
 * replace the base's values, and the base fills the gaps. The file-level JVM name fixes the Java
 * class that holds this extension.
 */
@file:JvmName("JasperBrandPlayerStreamingWebPlaybackManifestConfigurationKt")

package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

/**
 * Non-null values of [other] take precedence; missing ones fall back to this configuration.
 * Returns [other] when this configuration is null.
 */
fun JasperBrandPlayerStreamingWebPlaybackManifestConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingWebPlaybackManifestConfiguration
): JasperBrandPlayerStreamingWebPlaybackManifestConfiguration {
    // Each field uses the elvis operator, so an explicit false or 0 in other still wins and only
    // null falls through; for example, other.disableAudio null with base true gives true.
    return this?.let {
        // A new instance is built, so neither input is modified.
        JasperBrandPlayerStreamingWebPlaybackManifestConfiguration(
            availabilityWindowOverride = other.availabilityWindowOverride ?: it.availabilityWindowOverride,
            disableAudio = other.disableAudio ?: it.disableAudio,
            disableVideo = other.disableVideo ?: it.disableVideo,
            disableText = other.disableText ?: it.disableText,
            disableThumbnails = other.disableThumbnails ?: it.disableThumbnails,
            defaultPresentationDelay = other.defaultPresentationDelay ?: it.defaultPresentationDelay,
            segmentRelativeVttTiming = other.segmentRelativeVttTiming ?: it.segmentRelativeVttTiming,
            raiseFatalErrorOnManifestUpdateRequestFailure =
            other.raiseFatalErrorOnManifestUpdateRequestFailure ?: it.raiseFatalErrorOnManifestUpdateRequestFailure,
            continueLoadingWhenPaused = other.continueLoadingWhenPaused ?: it.continueLoadingWhenPaused
        )
    } ?: other
}
