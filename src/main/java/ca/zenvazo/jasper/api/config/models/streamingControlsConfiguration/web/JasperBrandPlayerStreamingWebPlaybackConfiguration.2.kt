package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

/**
 * Lays other over this one section at a time. A section that other lacks keeps this one's. A
 * section that both have is merged field by field.
 */
fun JasperBrandPlayerStreamingWebPlaybackConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingWebPlaybackConfiguration,
): JasperBrandPlayerStreamingWebPlaybackConfiguration {

    // A null receiver returns other unchanged, so any sections missing from it stay null and take
    // no DEFAULT values.
    if (this == null) return other

    val mergedStreamingWebPlaybackManifestConfiguration =
        other.manifest?.let {
            // When this lacks the section, other's is laid over DEFAULT, so fields other leaves
            // null take DEFAULT's values. The branches below follow the same rule.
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

    return JasperBrandPlayerStreamingWebPlaybackConfiguration(
        manifest = mergedStreamingWebPlaybackManifestConfiguration,
        mediaSource = mergedStreamingWebPlaybackMediaSourceConfiguration,
        hls = mergedStreamingWebPlaybackHlsConfiguration,
        dash = mergedStreamingWebPlaybackDashConfiguration,
        abr = mergedStreamingWebPlaybackAbrConfiguration,
    )
}
