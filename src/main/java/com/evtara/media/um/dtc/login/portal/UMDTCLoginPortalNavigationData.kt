/*
 * Serializable screen arguments holding the login portal options, which default to
 * DTCLoginPortalOptions.default().
 */
package com.evtara.media.um.dtc.login.portal

import kotlinx.serialization.Serializable

@Serializable
data class UMDTCLoginPortalNavigationData(
		val options: List<DTCLoginPortalOptions> = DTCLoginPortalOptions.default()
)
