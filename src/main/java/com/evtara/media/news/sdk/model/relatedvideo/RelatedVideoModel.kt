/*
 * Maps one related video from JSON with capitalised keys onto Kotlin properties through
 * kotlinx.serialization.
 */
package com.evtara.media.news.sdk.model.relatedvideo

import com.evtara.media.news.sdk.model.content.ImageModel
import com.evtara.media.news.sdk.model.content.MediaModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to null or an empty image list, and only media
 * can be reassigned after decoding.
 */
@Serializable
data class RelatedVideoModel(
    @SerialName("Id")          val id: Int? = null,
    @SerialName("Name")        val name: String? = null,
    @SerialName("Desc")        val description: String? = null,
    @SerialName("Media")       var media: MediaModel? = null,
    @SerialName("BroadcastDate") val broadcastDate: String? = null,
    @SerialName("Images")      val images: List<ImageModel> = emptyList()
)
