/*
 * Holds four optional settings, each left null when a source omits it, so partial configurations
 * can be layered with mergeWith. DEFAULT fills every field. equals and hashCode are overridden
 * because a data class would otherwise compare the os array by identity.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerStreamingControlWebBufferingPlaybackStallAfterAdRecovery(
    val enabled: Boolean? = null,
    val os: Array<String>? = null,
    val delayInMilliseconds: Int? = null,
    val maximumNumberOfAttempts: Int? = null,
) {

    // The os array is compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JasperBrandPlayerStreamingControlWebBufferingPlaybackStallAfterAdRecovery

        if (enabled != other.enabled) return false
        if (delayInMilliseconds != other.delayInMilliseconds) return false
        // Two null arrays count as equal, but a null array and an empty one do not.
        if (!os.contentEquals(other.os)) return false
        if (maximumNumberOfAttempts != other.maximumNumberOfAttempts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled?.hashCode() ?: 0
        result = 31 * result + (delayInMilliseconds ?: 0)
        // contentHashCode matches the content-based equals, so configs whose os arrays hold the
        // same strings hash alike.
        result = 31 * result + (os?.contentHashCode() ?: 0)
        result = 31 * result + (maximumNumberOfAttempts ?: 0)
        return result
    }

    companion object {
        private val EMPTY_OS_ARRAY = arrayOf<String>()

        /**
         * Every field is non-null, so DEFAULT.mergeWith(x) always yields a fully populated result.
         */
        val DEFAULT = JasperBrandPlayerStreamingControlWebBufferingPlaybackStallAfterAdRecovery(
            enabled = false,
            os = EMPTY_OS_ARRAY,
            delayInMilliseconds = 1,
            maximumNumberOfAttempts = 10,
        )
    }
}
