package com.evtara.media.news.configuration

import kotlinx.serialization.Serializable

/**
 * @property enabled Indicates if PelneVel monitoring is enabled.
 * @property licenseKey a unique identifier assigned to each client, used to control access to a
 * protected resource (for example, dashboard data, probe data and API's).
 * @property receiverUrl The URL to send the realtime data to.
 * @property probeServerUrl The URL to send the probe data to.
 * @property probeServerPort The probe port to use.
 * @property updateFrequencySeconds The receiver url update frequency.
 */
@Serializable
data class PelneVelConfiguration(
    val enabled: Boolean = false,
    val licenseKey: String = "",
    val receiverUrl: String = "",
    val probeServerUrl: String = "",
    val probeServerPort: Int = -1,
    val updateFrequencySeconds: Long = -1,
)
