/*
 * Models a feature switch with an enabled flag and names of devices excluded from it, serialized
 * through a custom serializer. Because excludedDevices is an array, equals and hashCode compare
 * its contents, not its reference. mergeWith lays another config over the receiver, and other's
 * non-null fields win.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * enabled: Indicate if the feature is allowed
 * excludedDevices: List of excluded device name (eg: ["device 1", "Device 2", "DEVICE3"])
 */
@Serializable(with = JasperBrandPlayerKillSwitchConfigurationSerializer::class)
data class JasperBrandPlayerKillSwitchConfiguration(
    val enabled: Boolean? = null,
    val excludedDevices: Array<String>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JasperBrandPlayerKillSwitchConfiguration) {
            return false
        }

        // A null list equals only a null list, so an empty array and null differ.
        return enabled == other.enabled &&
            (excludedDevices?.contentEquals(other.excludedDevices) ?: (null == other.excludedDevices))
    }

    override fun hashCode(): Int {
        var result = enabled?.hashCode() ?: 0
        // Uses contentHashCode to match the content-based equals, so equal configs hash alike.
        result = 31 * result + (excludedDevices?.contentHashCode() ?: 0)
        return result
    }

    companion object {
        const val ENABLED_DEFAULT = false
        val EXCLUDED_DEVICES_DEFAULT = arrayOf<String>()

        val DEFAULT = JasperBrandPlayerKillSwitchConfiguration(
            enabled = ENABLED_DEFAULT,
            excludedDevices = EXCLUDED_DEVICES_DEFAULT
        )
    }
}

internal fun JasperBrandPlayerKillSwitchConfiguration?.mergeWith(
    other: JasperBrandPlayerKillSwitchConfiguration
): JasperBrandPlayerKillSwitchConfiguration {
    if (this == null) return other

    return JasperBrandPlayerKillSwitchConfiguration(
        enabled = other.enabled ?: this.enabled,
        excludedDevices = other.excludedDevices ?: this.excludedDevices
    )
}
