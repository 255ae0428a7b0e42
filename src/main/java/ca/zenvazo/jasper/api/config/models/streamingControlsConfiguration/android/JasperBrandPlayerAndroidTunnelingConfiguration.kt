/*
 * Describes Android tunneling as an optional enabled flag plus optional excluded device names,
 * serializable with kotlinx.serialization, with equals and hashCode overridden together so equal
 * instances always hash alike.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android

import kotlinx.serialization.Serializable

@Serializable
public data class JasperBrandPlayerAndroidTunnelingConfiguration(
    val enabled: Boolean? = null,
    val excludedDevices: Array<String>? = null,
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other also fails here, since other?.javaClass is null.
        if (javaClass != other?.javaClass) return false

        other as JasperBrandPlayerAndroidTunnelingConfiguration

        if (enabled != other.enabled) return false
        // A null array equals only null, so null versus emptyArray() is unequal.
        if (excludedDevices != null) {
            if (other.excludedDevices == null) return false
            if (!excludedDevices.contentEquals(other.excludedDevices)) return false
        } else if (other.excludedDevices != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Null parts count as 0, so an all-null instance hashes to 0.
        var result = enabled?.hashCode() ?: 0
        result = 31 * result + (excludedDevices?.contentHashCode() ?: 0)
        return result
    }

    public companion object {
        /**
         * Unlike the all-null constructor, this is disabled with an empty array, and the two are
         * unequal.
         */
        public val DEFAULT = JasperBrandPlayerAndroidTunnelingConfiguration(
            enabled = false,
            excludedDevices = emptyArray(),
        )
    }
}
