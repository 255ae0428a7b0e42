/*
 * Holds serializable QoS analytics settings; only heartbeatFrequency and activePercentage have
 * defaults.
 */
package ca.zenvazo.lib.brand.bean

import java.io.Serializable

data class QosAnalytics(
    val isEnabled: Boolean,
    val adsTracking: Boolean,
    val heartbeatFrequency: Long = 30000L,
    val activePercentage: Float = 1.0f
) : Serializable
