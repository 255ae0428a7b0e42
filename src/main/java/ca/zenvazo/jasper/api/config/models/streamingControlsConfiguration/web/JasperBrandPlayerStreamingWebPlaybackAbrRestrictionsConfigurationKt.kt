/*
 * Merges adaptive-bitrate width, height, pixel, frame rate, bandwidth and channel limits. Each
 * non-null limit in the override replaces the base one, and the base value stays otherwise.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

/**
 * A null receiver returns other itself, not a new object.
 */
public fun JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfiguration
): JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfiguration
    = this?.let {
    // Each bound is picked on its own, with no check against its pair. For example, base
    // maxWidth=1280 and override minWidth=640 give minWidth 640 and maxWidth 1280.
    JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfiguration(
        minWidth = other.minWidth ?: minWidth,
        maxWidth = other.maxWidth ?: maxWidth,
        minHeight = other.minHeight ?: minHeight,
        maxHeight = other.maxHeight ?: maxHeight,
        minPixels = other.minPixels ?: minPixels,
        maxPixels = other.maxPixels ?: maxPixels,
        minFrameRate = other.minFrameRate ?: minFrameRate,
        maxFrameRate = other.maxFrameRate ?: maxFrameRate,
        minBandwidth = other.minBandwidth ?: minBandwidth,
        maxBandwidth = other.maxBandwidth ?: maxBandwidth,
        minChannelsCount = other.minChannelsCount ?: minChannelsCount,
        maxChannelsCount = other.maxChannelsCount ?: maxChannelsCount,
    )
} ?: other
