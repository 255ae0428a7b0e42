/*
 * Merges two advanced adaptive-bitrate settings field by field, letting each non-null value in the
 * override win.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

/**
 * A null receiver returns other itself. For example, this.minBytes=10 with other.minBytes=null
 * gives 10, and with other.minBytes=20 gives 20.
 */
public fun JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration?.mergeWith(other: JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration): JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration
    = this?.let {
    JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration(
        minTotalBytes = other.minTotalBytes ?: minTotalBytes,
        minBytes = other.minBytes ?: minBytes,
        fastHalfLife = other.fastHalfLife ?: fastHalfLife,
        slowHalfLife = other.slowHalfLife ?: slowHalfLife,
    )
} ?: other
