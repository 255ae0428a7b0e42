/*
 * Holds the kill-switch settings as decoded from JSON, with both fields optional, and supplies
 * equality and hashing based on the device array's contents.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerKillSwitchConfigurationResponse(
    val enabled: Boolean? = null,
    val excludedDevices: Array<String>? = null,
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JasperBrandPlayerKillSwitchConfigurationResponse

        if (enabled != other.enabled) return false
        // Two null arrays count as equal; a null array never equals a non-null one, even an empty
        // one.
        if (excludedDevices != null) {
            if (other.excludedDevices == null) return false
            if (!excludedDevices.contentEquals(other.excludedDevices)) return false
        } else if (other.excludedDevices != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled?.hashCode() ?: 0
        // A null field adds 0, so an instance with both fields null hashes to 0.
        result = 31 * result + (excludedDevices?.contentHashCode() ?: 0)
        return result
    }
}
