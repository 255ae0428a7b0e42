package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios

import kotlinx.serialization.Serializable

/**
 * Represents the tvos buffering configuration.
 */
@Serializable
data class JasperBrandPlayerStreamingControlTvosBufferingConfiguration(
    /**
     * Determines if the player should automatically wait for more data/buffer to accumulate before starting/resuming.
     * Default null
     */
    val automaticallyWaitsToMinimizeStalling: Boolean? = null,
    /**
     * Determines if the player automatically keeps the time offset from Live.
     * Default null
     */
    val automaticallyPreservesTimeOffsetFromLive: Boolean? = null,
    /**
     * Configured time offset from live (in millis).
     * Default null
     */
    val configuredTimeOffsetFromLiveInMilliseconds: Int? = null,
    /**
     * Preferred forward buffer duration (in millis).
     * Default null
     */
    val preferredForwardBufferDurationInMilliseconds: Int? = null,
    /**
     * Reduced Preferred Forward Buffer Duration strategy.
     * Default null
     */
    val reducedPreferredForwardBufferDurationStrategy: JasperReducedPreferredForwardBufferDurationStrategyConfiguration? = null
) {
    /**
     * DEFAULT leaves every field null. The false constants are separate values and are not applied
     * to it.
     */
    companion object {
        /**
         * Default [automaticallyWaitsToMinimizeStalling]
         */
        const val AUTOMATICALLY_WAITS_TO_MINIMIZE_STALLING_DEFAULT = false
        /**
         * Default [automaticallyPreservesTimeOffsetFromLive]
         */
        const val AUTOMATICALLY_PRESERVES_TIME_OFFSET_FROM_LIVE_DEFAULT = false
        /**
         * Initializes [JasperBrandPlayerStreamingControlTvosBufferingConfiguration] with default values.
         */
        val DEFAULT = JasperBrandPlayerStreamingControlTvosBufferingConfiguration()
    }
}

fun JasperBrandPlayerStreamingControlTvosBufferingConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlTvosBufferingConfiguration
) = if (this == null) {
    // With no receiver, other is returned itself rather than rebuilt.
    other
} else {
    // A null in other means "not set", so this value survives, and a merge can never clear a field
    // back to null. For example, this offset 3000 and other offset 5000 give 5000, while other
    // offset null gives 3000.
    JasperBrandPlayerStreamingControlTvosBufferingConfiguration(
        automaticallyWaitsToMinimizeStalling = other.automaticallyWaitsToMinimizeStalling ?: this.automaticallyWaitsToMinimizeStalling,
        automaticallyPreservesTimeOffsetFromLive = other.automaticallyPreservesTimeOffsetFromLive ?: this.automaticallyPreservesTimeOffsetFromLive,
        configuredTimeOffsetFromLiveInMilliseconds = other.configuredTimeOffsetFromLiveInMilliseconds ?: this.configuredTimeOffsetFromLiveInMilliseconds,
        preferredForwardBufferDurationInMilliseconds = other.preferredForwardBufferDurationInMilliseconds ?: this.preferredForwardBufferDurationInMilliseconds,
        reducedPreferredForwardBufferDurationStrategy = other.reducedPreferredForwardBufferDurationStrategy?.let {
            // The nested strategy is merged through its own mergeWith only when other sets one,
            // and the receiver's strategy may be null there. When other has none, this one's
            // strategy is kept unchanged.
            this.reducedPreferredForwardBufferDurationStrategy.mergeWith(it)
        } ?: this.reducedPreferredForwardBufferDurationStrategy
    )
}
