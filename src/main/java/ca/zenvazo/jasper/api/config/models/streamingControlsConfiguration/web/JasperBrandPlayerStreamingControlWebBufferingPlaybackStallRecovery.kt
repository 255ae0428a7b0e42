package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * Configuration for recovering web playback when it stalls while buffering.
 *
 * @property enabled  Enables this feature.
 * @property os       A list of OSes to apply this feature to.
 * @property delayInMilliseconds Time in milliseconds before triggering this feature.
 */
@Serializable
data class JasperBrandPlayerStreamingControlWebBufferingPlaybackStallRecovery(
        val enabled: Boolean? = null,
        val os: Array<String>? = null,
        val delayInMilliseconds: Int? = null
) {
    companion object {
        const val ENABLED_DEFAULT = false
        const val DELAY_DEFAULT = 10000

        /**
         * Every field is non-null, so using this as the receiver of mergeWith leaves no null in
         * the result.
         */
        val DEFAULT = JasperBrandPlayerStreamingControlWebBufferingPlaybackStallRecovery(
                enabled = ENABLED_DEFAULT,
                os = emptyArray(),
                delayInMilliseconds = DELAY_DEFAULT
        )
    }

    // Arrays are compared, hashed and printed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as JasperBrandPlayerStreamingControlWebBufferingPlaybackStallRecovery

        if (enabled != other.enabled) return false
        if (delayInMilliseconds != other.delayInMilliseconds) return false
        // A null list equals only another null list; null and an empty list are unequal, though
        // DEFAULT uses empty.
        if (!os.contentEquals(other.os)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled?.hashCode() ?: 0
        // A null delay hashes like a delay of 0, which is fine since equal objects still hash
        // alike.
        result = 31 * result + (delayInMilliseconds ?: 0)
        result = 31 * result + (os?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String =
            "JasperBrandPlayerStreamingControlWebBufferingPlaybackStallRecovery(enabled=$enabled, os=${os.contentToString()}, delayInMilliseconds=$delayInMilliseconds)"
}
