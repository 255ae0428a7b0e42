/*
 * Holds nullable New Relic analytics settings and merges two of them field by field, with the
 * incoming value's non-null fields taking priority.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandNewRelicAnalyticsConfiguration(
    val enabled: Boolean? = null,
    val adsTrackingEnabled: Boolean? = null,
    val heartbeatFrequencyInSeconds: Int? = null,
)

/**
 * For example, a receiver with enabled=true and heartbeat=30 merged with enabled=false and
 * heartbeat=null gives enabled=false and heartbeat=30; a null receiver returns other unchanged.
 */
fun JasperBrandNewRelicAnalyticsConfiguration?.mergeWith(other: JasperBrandNewRelicAnalyticsConfiguration): JasperBrandNewRelicAnalyticsConfiguration =
    this?.let {
        JasperBrandNewRelicAnalyticsConfiguration(
            enabled = other.enabled ?: this.enabled,
            adsTrackingEnabled = other.adsTrackingEnabled ?: this.adsTrackingEnabled,
            heartbeatFrequencyInSeconds = other.heartbeatFrequencyInSeconds ?: this.heartbeatFrequencyInSeconds
        )
    } ?: other
