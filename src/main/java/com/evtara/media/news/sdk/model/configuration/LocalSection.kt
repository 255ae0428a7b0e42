/*
 * Holds one local section's settings as a serializable record of city, images, weather city,
 * coordinates and province, every field defaulted.
 */
package com.evtara.media.news.sdk.model.configuration

import kotlinx.serialization.Serializable

/**
 * Absent coordinates decode as 0.0, not null, so a missing position cannot be told apart from a
 * real zero.
 */
@Serializable
data class LocalSection(
    val city: String? = null,
    val imageUrl: String? = null,
    val tabletImageUrl: String? = null,
    val blueImageUrl: String? = null,
    val weatherCityId: String? = null,
    val weatherCityName: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val province: String? = null
)
