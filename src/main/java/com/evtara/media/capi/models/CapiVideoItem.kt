package com.evtara.media.capi.models

import com.evtara.media.arcxp.data.serializer.EmptyStringAsNullInstantSerializer
import com.evtara.media.player.model.AxisContentId
import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One content of the video content API (a clip, an episode or a live stream).
 */
@Serializable
data class CapiVideoItem(
    @SerialName("Id")
    val id: AxisContentId,
    @SerialName("Name")
    val name: String? = null,
    @SerialName("Desc")
    val desc: String? = null,
    @SerialName("isLive")
    val isLive: Boolean = false,
    @SerialName("LastModifiedDateTime")
    @Serializable(with = EmptyStringAsNullInstantSerializer::class)
    val lastModifiedDateTime: Instant? = null,
    @SerialName("Images")
    val images: List<CapiImage>? = null,
    @SerialName("ContentPackages")
    val contentPackages: List<CapiContentPackage>? = null,
    @SerialName("Authentication")
    val authentication: CapiAuthentification? = null,
) {
    val axisId: Int get() = id.value

    /**
     * The entitlements that open the content; empty when it is open to everyone.
     */
    val resourceCodes: List<String> get() = authentication?.resources.orEmpty().map { it.resourceCode }
}

@Serializable
data class CapiImage(
    @SerialName("Url")
    val url: String? = null,
    @SerialName("Width")
    val width: Int? = null,
    @SerialName("Height")
    val height: Int? = null,
)

/**
 * Duration in seconds.
 */
@Serializable
data class CapiContentPackage(
    @SerialName("Id")
    val id: Long? = null,
    @SerialName("Duration")
    val duration: Int? = null,
)

@Serializable
data class CapiResource(
    @SerialName("ResourceCode")
    val resourceCode: String,
)

@Serializable
data class CapiVideoCollection(
    @SerialName("Items")
    val items: List<CapiVideoItem> = emptyList(),
)
