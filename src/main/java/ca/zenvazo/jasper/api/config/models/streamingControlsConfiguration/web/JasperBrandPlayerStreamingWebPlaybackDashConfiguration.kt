/*
 * Holds DASH playback options for the web player as a serializable set of nullable values, and
 * lays one such set over another. A null field means unset. mergeWith builds a new instance where
 * the argument's set fields replace the receiver's, so chained calls let the last argument win
 * field by field.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a field absent from the serialized input decodes as unset
 * rather than as false or zero.
 */
@Serializable
data class JasperBrandPlayerStreamingWebPlaybackDashConfiguration(
    val clockSyncUri: String? = null,
    val ignoreDrmInfo: Boolean? = null,
    val disableXlinkProcessing: Boolean? = null,
    val xlinkFailGracefully: Boolean? = null,
    val ignoreMinBufferTime: Boolean? = null,
    val autoCorrectDrift: Boolean? = null,
    val initialSegmentLimit: Int? = null,
    val ignoreSuggestedPresentationDelay: Boolean? = null,
    val ignoreEmptyAdaptationSet: Boolean? = null,
    val ignoreMaxSegmentDuration: Boolean? = null,
    val keySystemsByURI: Map<String, String>? = null,
    val sequenceMode: Boolean? = null,
    val enableAudioGroups: Boolean? = null,
    val multiTypeVariantsAllowed: Boolean? = null,
    val useStreamOnceInPeriodFlattening: Boolean? = null,
    val updatePeriod: Long? = null,
    val enableFastSwitching: Boolean? = null,
) {
    companion object {
        /**
         * All fields are null. Merging onto DEFAULT yields the argument's values, and passing
         * DEFAULT as the argument keeps the receiver's values.
         */
        val DEFAULT = JasperBrandPlayerStreamingWebPlaybackDashConfiguration()
    }
}

/**
 * A non-null field in other wins, otherwise the receiver's is kept. For example, a receiver
 * initialSegmentLimit of 3 with other null gives 3, and other 5 gives 5. A false Boolean counts as
 * set and overrides true.
 */
fun JasperBrandPlayerStreamingWebPlaybackDashConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingWebPlaybackDashConfiguration
): JasperBrandPlayerStreamingWebPlaybackDashConfiguration {
    // A null receiver gets other itself back, not a copy.
    if (this == null) return other

    // keySystemsByURI is taken whole from one side, so the two maps' entries are never combined.
    return JasperBrandPlayerStreamingWebPlaybackDashConfiguration(
        clockSyncUri = other.clockSyncUri ?: this.clockSyncUri,
        ignoreDrmInfo = other.ignoreDrmInfo ?: this.ignoreDrmInfo,
        disableXlinkProcessing = other.disableXlinkProcessing ?: this.disableXlinkProcessing,
        xlinkFailGracefully = other.xlinkFailGracefully ?: this.xlinkFailGracefully,
        ignoreMinBufferTime = other.ignoreMinBufferTime ?: this.ignoreMinBufferTime,
        autoCorrectDrift = other.autoCorrectDrift ?: this.autoCorrectDrift,
        initialSegmentLimit = other.initialSegmentLimit ?: this.initialSegmentLimit,
        ignoreSuggestedPresentationDelay = other.ignoreSuggestedPresentationDelay ?: this.ignoreSuggestedPresentationDelay,
        ignoreEmptyAdaptationSet = other.ignoreEmptyAdaptationSet ?: this.ignoreEmptyAdaptationSet,
        ignoreMaxSegmentDuration = other.ignoreMaxSegmentDuration ?: this.ignoreMaxSegmentDuration,
        keySystemsByURI = other.keySystemsByURI ?: this.keySystemsByURI,
        sequenceMode = other.sequenceMode ?: this.sequenceMode,
        enableAudioGroups = other.enableAudioGroups ?: this.enableAudioGroups,
        multiTypeVariantsAllowed = other.multiTypeVariantsAllowed ?: this.multiTypeVariantsAllowed,
        useStreamOnceInPeriodFlattening = other.useStreamOnceInPeriodFlattening ?: this.useStreamOnceInPeriodFlattening,
        updatePeriod = other.updatePeriod ?: this.updatePeriod,
        enableFastSwitching = other.enableFastSwitching ?: this.enableFastSwitching
    )
}
