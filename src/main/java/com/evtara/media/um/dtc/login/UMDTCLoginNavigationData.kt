/*
 * Serializable email and login options; omitted options decode as DTCLoginOptions.default().
 */
package com.evtara.media.um.dtc.login

import kotlinx.serialization.Serializable

@Serializable
data class UMDTCLoginNavigationData(
    val options: List<DTCLoginOptions> = DTCLoginOptions.default(),
    val email: String
)
