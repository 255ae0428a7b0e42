/*
 * Holds the app-rating prompt settings, and all four fields, counts and the flag alike,
 * deserialize as Strings.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.destination

import kotlinx.serialization.Serializable

@Serializable
data class BMAppRating(
    val minNumberOfTriggerEvents: String,
    val minNumberOfAppLaunches: String,
    val minElapseTime: String,
    val disablePrompt: String
)
