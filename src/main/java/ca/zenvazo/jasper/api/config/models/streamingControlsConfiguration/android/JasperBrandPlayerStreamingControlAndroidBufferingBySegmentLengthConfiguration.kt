/*
 * Holds an optional map from string keys to Android buffering configurations, and merges two such
 * objects so that the incoming map, when present, replaces the receiver's map entirely.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerStreamingControlAndroidBufferingBySegmentLengthConfiguration(
    val bufferingConfigurationBySegmentLength: Map<String, JasperBrandPlayerStreamingControlAndroidBufferingConfiguration>? = null
) {
    companion object {
        /**
         * With a null map, passing this as `other` to mergeWith keeps the receiver's map.
         */
        val DEFAULT = JasperBrandPlayerStreamingControlAndroidBufferingBySegmentLengthConfiguration(
            bufferingConfigurationBySegmentLength = null
        )
    }
}

fun JasperBrandPlayerStreamingControlAndroidBufferingBySegmentLengthConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlAndroidBufferingBySegmentLengthConfiguration
): JasperBrandPlayerStreamingControlAndroidBufferingBySegmentLengthConfiguration {
    // A null receiver returns `other` itself unchanged.
    if (this == null) return other

    // The map is taken whole, not entry by entry: if this has key "a" and other has key "b", the
    // result holds only "b".
    return JasperBrandPlayerStreamingControlAndroidBufferingBySegmentLengthConfiguration(
        bufferingConfigurationBySegmentLength = other.bufferingConfigurationBySegmentLength
            ?: this.bufferingConfigurationBySegmentLength
    )
}
