/*
 * Holds one content package entry as a serializable record, mapping PascalCase JSON keys onto
 * Kotlin properties. Schedule start and end times stay as raw strings, and thumbnails come in
 * three sizes, each with its own URL, width and height.
 */
package com.evtara.media.news.sdk.model.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional; a payload
 * without Authenticated decodes with authenticated set to false. isLive has no SerialName, so its
 * JSON key is isLive itself.
 */
@Serializable
data class ContentPackageModel(
    @SerialName("Id")
    val itemId: Int? = null,

    @SerialName("Type")
    val type: String? = null,

    @SerialName("Name")
    val name: String? = null,

    @SerialName("Desc")
    val desc: String? = null,

    @SerialName("Duration")
    val duration: Double? = null,

    @SerialName("ScheduleStartDateTime")
    val scheduleStartDateTime: String? = null,

    @SerialName("ScheduleEndDateTime")
    val scheduleEndDateTime: String? = null,

    @SerialName("Authenticated")
    val authenticated: Boolean = false,

    @SerialName("ThumbnailUrl")
    val thumbnailUrl: String? = null,

    @SerialName("ThumbnailWidth")
    val thumbnailWidth: Long? = null,

    @SerialName("ThumbnailHeight")
    val thumbnailHeight: Long? = null,

    @SerialName("MediumThumbnailUrl")
    val mediumThumbnailUrl: String? = null,

    @SerialName("MediumThumbnailWidth")
    val mediumThumbnailWidth: Long? = null,

    @SerialName("MediumThumbnailHeight")
    val mediumThumbnailHeight: Long? = null,

    @SerialName("LargeThumbnailUrl")
    val largeThumbnailUrl: String? = null,

    @SerialName("LargeThumbnailWidth")
    val largeThumbnailWidth: Long? = null,

    @SerialName("LargeThumbnailHeight")
    val largeThumbnailHeight: Long? = null,

    val isLive: Boolean = false
)
