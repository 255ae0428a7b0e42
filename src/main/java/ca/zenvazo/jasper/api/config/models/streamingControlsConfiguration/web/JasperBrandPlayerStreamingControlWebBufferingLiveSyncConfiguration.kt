/*
 * Holds the web player's live-sync buffering settings. Each field is nullable, and null means "not
 * set" so that a merge can fill it from another instance. The two constants hold false for enabled
 * and panic mode, but this class never applies them.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

@Serializable
public data class JasperBrandPlayerStreamingControlWebBufferingLiveSyncConfiguration(
    val enabled: Boolean? = null,
    val targetLatency: Float? = null,
    val targetLatencyTolerance: Float? = null,
    val maxPlaybackRate: Float? = null,
    val minPlaybackRate: Float? = null,
    val panicMode: Boolean? = null,
    val panicThreshold: Int? = null,
    val dynamicTargetLatency: JasperBrandPlayerStreamingControlWebBufferingDynamicTargetLatencyConfiguration? = null,
) {
    public companion object {
        public const val LIVE_SYNC_ENABLED: Boolean = false
        public const val LIVE_SYNC_PANIC_MODE: Boolean = false

        /**
         * Every field is null here, so merging another configuration onto DEFAULT keeps all of
         * that configuration's values.
         */
        public val DEFAULT: JasperBrandPlayerStreamingControlWebBufferingLiveSyncConfiguration = JasperBrandPlayerStreamingControlWebBufferingLiveSyncConfiguration()
    }
}
