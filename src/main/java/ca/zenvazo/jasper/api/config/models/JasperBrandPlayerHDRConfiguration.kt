/*
 * Holds kill-switch settings for HDR10 and Dolby Vision plus a default user flag, all nullable so
 * that partial configurations can be layered. mergeWith lays another configuration over the
 * receiver. Values in other win when they are not null. Nested kill-switch settings merge
 * recursively, and a receiver side that is missing is first filled from the kill-switch DEFAULT.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * hdr10: Hdr10Config for KillSwitch validations
 * dolbyVision: DolbyVisionConfig for KillSwitch validations
 */
@Serializable
data class JasperBrandPlayerHDRConfiguration(
    val hdr10: JasperBrandPlayerKillSwitchConfiguration? = null,
    val dolbyVision: JasperBrandPlayerKillSwitchConfiguration? = null,
    val defaultUserEnabled: Boolean? = null
) {
    companion object {
        const val DEFAULT_USER_ENABLED_DEFAULT = true

        val DEFAULT = JasperBrandPlayerHDRConfiguration(
            hdr10 = JasperBrandPlayerKillSwitchConfiguration.DEFAULT,
            dolbyVision = JasperBrandPlayerKillSwitchConfiguration.DEFAULT,
            defaultUserEnabled = DEFAULT_USER_ENABLED_DEFAULT
        )
    }
}

internal fun JasperBrandPlayerHDRConfiguration?.mergeWith(
    other: JasperBrandPlayerHDRConfiguration
): JasperBrandPlayerHDRConfiguration {
    // A null receiver returns other unchanged, so its nested settings are not filled from DEFAULT.
    if (this == null) return other

    // Example: if this.hdr10 is null and other.hdr10 has enabled=true and excludedDevices=null,
    // DEFAULT fills the list, giving enabled=true with an empty list; a null other.hdr10 keeps
    // this.hdr10.
    val hdr10 = other.hdr10?.let { thisHdr10 ->
        this.hdr10?.mergeWith(thisHdr10)
            ?: JasperBrandPlayerKillSwitchConfiguration.DEFAULT.mergeWith(thisHdr10)
    } ?: this.hdr10
    val dolbyVision = other.dolbyVision?.let { thisDolbyVision ->
        this.dolbyVision?.mergeWith(thisDolbyVision)
            ?: JasperBrandPlayerKillSwitchConfiguration.DEFAULT.mergeWith(thisDolbyVision)
    } ?: this.dolbyVision

    return JasperBrandPlayerHDRConfiguration(
        hdr10 = hdr10,
        dolbyVision = dolbyVision,
        defaultUserEnabled = other.defaultUserEnabled ?: this.defaultUserEnabled,
    )
}
