/*
 * Holds one video entry that kotlinx.serialization decodes from JSON whose keys are mostly
 * PascalCase, mapping each key onto a camelCase property through SerialName. Every constructor
 * property has a default, so any key missing from the input is optional and leaves null, or false
 * for the two flags. Thumbnail sizes and all dates stay as unparsed strings, while duration is a
 * Double. Nested ContentPackageModel entries decode into a list, and every property is var, so
 * decoded instances can be changed in place.
 */
package com.evtara.media.news.sdk.model.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "isLive" key is camelCase, unlike the others, so its SerialName must match that spelling
 * exactly. Broadcast time arrives both combined and as separate date and time strings, and neither
 * is parsed here.
 */
@Serializable
data class VideoModel(

	@SerialName("BroadcastDateandTime")
	var broadcastDateAndTime: String? = null,

	@SerialName("LastModifiedDateTime")
	var lastModifiedDateTime: String? = null,

	@SerialName("Genres")
	var genres: String? = null,

	@SerialName("Keywords")
	var keywords: String? = null,

	@SerialName("Id")
	var videoId: Int? = null,

	@SerialName("Name")
	var name: String? = null,

	@SerialName("Type")
	var type: String? = null,

	@SerialName("Desc")
	var desc: String? = null,

	@SerialName("ShortDesc")
	var shortDesc: String? = null,

	@SerialName("BroadcastDate")
	var broadcastDate: String? = null,

	@SerialName("BroadcastTime")
	var broadcastTime: String? = null,

	@SerialName("ThumbnailUrl")
	var thumbnailUrl: String? = null,

	@SerialName("ThumbnailWidth")
	var thumbnailWidth: String? = null,

	@SerialName("ThumbnailHeight")
	var thumbnailHeight: String? = null,

	@SerialName("MediumThumbnailUrl")
	var mediumThumbnailUrl: String? = null,

	@SerialName("MediumThumbnailWidth")
	var mediumThumbnailWidth: String? = null,

	@SerialName("MediumThumbnailHeight")
	var mediumThumbnailHeight: String? = null,

	@SerialName("LargeThumbnailUrl")
	var largeThumbnailUrl: String? = null,

	@SerialName("LargeThumbnailWidth")
	var largeThumbnailWidth: String? = null,

	@SerialName("LargeThumbnailHeight")
	var largeThumbnailHeight: String? = null,

	@SerialName("Authenticated")
	var authenticated: Boolean = false,

	@SerialName("Duration")
	var duration: Double? = null,

	@SerialName("AxisMedia")
	var axisMedia: String? = null,

	@SerialName("AxisMediaID")
	var axisMediaId: String? = null,

	@SerialName("ContentPackages")
	var contentPackages: List<ContentPackageModel>? = null,

	@SerialName("isLive")
	var isLive: Boolean = false
) {
	// Serialized, but not part of equals/hashCode/toString/copy
	var isOpened: Boolean = false
}
