/*
 * Combines two live-sync configurations field by field into a new instance. The nested dynamic
 * target latency settings are merged recursively instead of being replaced whole.
 */
@file:JvmName("JasperBrandPlayerStreamingControlWebBufferingLiveSyncConfigurationKt")

package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

// Values set in [other] take precedence; missing ones fall back to the receiver's.
internal fun JasperBrandPlayerStreamingControlWebBufferingLiveSyncConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlWebBufferingLiveSyncConfiguration
): JasperBrandPlayerStreamingControlWebBufferingLiveSyncConfiguration {
    // A null receiver returns other itself, with no copy made.
    if (this == null) return other

    // Because of the elvis operator, an explicit false in other still wins. For example,
    // other.enabled=false over this.enabled=true gives false, while null over true gives true.
    val enabled = other.enabled ?: this.enabled
    val targetLatency = other.targetLatency ?: this.targetLatency
    val targetLatencyTolerance = other.targetLatencyTolerance ?: this.targetLatencyTolerance
    val maxPlaybackRate = other.maxPlaybackRate ?: this.maxPlaybackRate
    val minPlaybackRate = other.minPlaybackRate ?: this.minPlaybackRate
    val panicMode = other.panicMode ?: this.panicMode
    val panicThreshold = other.panicThreshold ?: this.panicThreshold
    // If both sides have nested settings, other's are merged onto the receiver's. If only other
    // has them, they are merged onto the nested DEFAULT. If other has none, the receiver's are
    // kept.
    val dynamicTargetLatency = other.dynamicTargetLatency?.let {
        this.dynamicTargetLatency?.mergeWith(it)
            ?: JasperBrandPlayerStreamingControlWebBufferingDynamicTargetLatencyConfiguration.DEFAULT.mergeWith(it)
    } ?: this.dynamicTargetLatency

    // A fresh instance is built, so neither input is changed.
    return JasperBrandPlayerStreamingControlWebBufferingLiveSyncConfiguration(
        enabled = enabled,
        targetLatency = targetLatency,
        targetLatencyTolerance = targetLatencyTolerance,
        maxPlaybackRate = maxPlaybackRate,
        minPlaybackRate = minPlaybackRate,
        panicMode = panicMode,
        panicThreshold = panicThreshold,
        dynamicTargetLatency = dynamicTargetLatency,
    )
}
