/*
 * Holds optional milestone interval settings as a serializable record whose fields all default to
 * null, so a missing key stays unset and a merge can tell it apart from a given value.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
public data class JasperMParticleAnalyticsLiveEventMilestoneConfiguration(
    public val enabled: Boolean? = null,
    public val initialIntervalsInMinutes: Array<Int>? = null,
    public val recurringIntervalInMinutes: Int? = null,
) {
    // The array property is compared, hashed and printed by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as JasperMParticleAnalyticsLiveEventMilestoneConfiguration

        if (enabled != other.enabled) return false
        if (recurringIntervalInMinutes != other.recurringIntervalInMinutes) return false
        // Two null arrays count as equal, but a null array and an empty array do not.
        if (!initialIntervalsInMinutes.contentEquals(other.initialIntervalsInMinutes)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled?.hashCode() ?: 0
        // A null interval hashes the same as 0; equals still tells them apart, so this only costs
        // a hash collision.
        result = 31 * result + (recurringIntervalInMinutes ?: 0)
        result = 31 * result + (initialIntervalsInMinutes?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JasperMParticleAnalyticsLiveEventMilestoneConfiguration(enabled=$enabled, initialIntervalsInMinutes=" +
            "${initialIntervalsInMinutes.contentToString()}, recurringIntervalInMinutes=$recurringIntervalInMinutes)"
    }

    public companion object {
        /**
         * Every field here is null, so passing this as the overlay to mergeWith keeps all of the
         * receiver's values.
         */
        internal val DEFAULT = JasperMParticleAnalyticsLiveEventMilestoneConfiguration()
    }
}
