/*
 * Describes a bitrate cap with nullable fields and a companion DEFAULT. equals, hashCode and
 * toString are overridden so the devices array is compared, hashed and printed by its content
 * rather than by reference.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPerformanceRestrictionsBitrate(
    val enabled: Boolean? = null,
    val maximumInKbps: Int? = null,
    val devices: Array<String>? = null,
) {
    companion object {
        const val MAXIMUM_BITRATE_IN_KBPS_DEFAULT = 3596
        const val ENABLED_DEFAULT = false
        val DEVICES_DEFAULT = emptyArray<String>()

        val DEFAULT = JasperBrandPerformanceRestrictionsBitrate(
            enabled = ENABLED_DEFAULT,
            maximumInKbps = MAXIMUM_BITRATE_IN_KBPS_DEFAULT,
            devices = DEVICES_DEFAULT
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as JasperBrandPerformanceRestrictionsBitrate

        if (enabled != other.enabled) return false
        if (maximumInKbps != other.maximumInKbps) return false
        // Arrays are compared by content, so two instances with separate but equal device lists
        // are equal, and two null arrays also count as equal.
        return devices.contentEquals(other.devices)
    }

    /**
     * Combines the fields with multiplier 31, using 0 for a null number or array, so instances
     * that are equal under equals get the same hash.
     */
    override fun hashCode(): Int =
        31 * (
            31 * (
                enabled.hashCode()
                ) + (maximumInKbps ?: 0)
            ) + (devices?.contentHashCode() ?: 0)


    override fun toString(): String {
        return "JasperBrandPerformanceRestrictionsBitrate(enabled=$enabled, maximumInKbps=$maximumInKbps, devices=${devices.contentToString()})"
    }
}
