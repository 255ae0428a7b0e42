/*
 * Holds three optional video ad rendering limits and merges an override layer onto a base layer. A
 * null base yields the override, and otherwise each non-null override field wins.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
public data class JasperBrandAdvertisingVideoAdRenderingSettingsConfiguration(
    val maximumBitrateInKbps: Int? = null,
    val mediaLoadTimeoutInMilliseconds: Int? = null,
    val vastLoadTimeoutInMilliseconds: Int? = null,
)

internal fun JasperBrandAdvertisingVideoAdRenderingSettingsConfiguration?.mergeWith(
    other: JasperBrandAdvertisingVideoAdRenderingSettingsConfiguration
): JasperBrandAdvertisingVideoAdRenderingSettingsConfiguration {
    if (this == null) return other

    /**
     * Example: base bitrate 2000 and VAST timeout 5000, override bitrate 1500 only, gives bitrate
     * 1500, media timeout null and VAST timeout 5000.
     */
    val maximumBitrateInKbps = other.maximumBitrateInKbps ?: this.maximumBitrateInKbps
    val mediaLoadTimeoutInMilliseconds = other.mediaLoadTimeoutInMilliseconds ?: this.mediaLoadTimeoutInMilliseconds
    val vastLoadTimeoutInMilliseconds = other.vastLoadTimeoutInMilliseconds ?: this.vastLoadTimeoutInMilliseconds
    return JasperBrandAdvertisingVideoAdRenderingSettingsConfiguration(
        maximumBitrateInKbps, mediaLoadTimeoutInMilliseconds, vastLoadTimeoutInMilliseconds
    )
}
