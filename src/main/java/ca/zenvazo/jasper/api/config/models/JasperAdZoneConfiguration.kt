/*
 * Serializable ad zone settings where null means unset; enabled falls back to
 * AD_ZONE_ENABLED_DEFAULT.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperAdZoneConfiguration(
    val enabled: Boolean? = null,
    val adCategories: String? = null
) {
    companion object {
        const val AD_ZONE_ENABLED_DEFAULT = false
    }
}
