/*
 * Holds two optional update settings, a forced one and a recommended one, each null unless given.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer

import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class ApplicationUpdates(
    val forceUpdate: ApplicationUpdateData? = null,
    val recommendedUpdate: ApplicationUpdateData? = null
)
