/*
 * Serializable configuration holding a single ad unit ID, marked for override serialization.
 */
package com.evtara.media.news.configuration.advertisement

import com.evtara.media.configoverride.annotations.OverrideSerializer

import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class AdMobAdvertisement(
    val adUnitID: String = ""
)
