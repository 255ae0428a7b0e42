/*
 * Holds iOS player buffering settings that serialize with kotlinx.serialization. Every field
 * defaults to null, which means unset, so a partial configuration can be layered over another one
 * by mergeWith.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerStreamingControlIosBufferingConfiguration(
    val automaticallyWaitsToMinimizeStalling: Boolean? = null,
    val automaticallyPreservesTimeOffsetFromLive: Boolean? = null,
    val configuredTimeOffsetFromLiveInMilliseconds: Int? = null,
    val preferredForwardBufferDurationInMilliseconds: Int? = null,
    val reducedPreferredForwardBufferDurationStrategy: JasperReducedPreferredForwardBufferDurationStrategyConfiguration? = null
) {
    companion object {
        const val AUTOMATICALLY_WAITS_TO_MINIMIZE_STALLING_DEFAULT = false
        const val AUTOMATICALLY_PRESERVES_TIME_OFFSET_FROM_LIVE_DEFAULT = false
        /**
         * Every field of DEFAULT is null, so it does not carry the false values from the two
         * constants above.
         */
        val DEFAULT = JasperBrandPlayerStreamingControlIosBufferingConfiguration()
    }
}
