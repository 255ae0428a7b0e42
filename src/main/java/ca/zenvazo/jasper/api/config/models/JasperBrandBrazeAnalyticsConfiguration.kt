/*
 * Holds two nullable Braze analytics flags, where null means unset, so merging can skip it.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandBrazeAnalyticsConfiguration(
    val enabled: Boolean? = null,
    val activeForLive: Boolean? = null,
)
