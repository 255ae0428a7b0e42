/*
 * One entry of the stored favorites JSON; unknown keys are ignored when decoding.
 */
package com.evtara.media.news.android.service

import kotlinx.serialization.Serializable

@Serializable
data class CityFavorite(val city: String)
