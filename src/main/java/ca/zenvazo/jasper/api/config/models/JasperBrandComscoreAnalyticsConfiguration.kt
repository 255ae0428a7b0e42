/*
 * Serializable Comscore settings whose fields default to null, meaning unset.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandComscoreAnalyticsConfiguration(
    val defaultStationCode: Int? = null,
    val enabled: Boolean? = null
)
