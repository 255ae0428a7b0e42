/*
 * Maps an episode JSON object with capitalized keys onto Kotlin properties through
 * kotlinx.serialization; every property has a default, so missing keys decode as null or an empty
 * list.
 */
package com.evtara.media.news.sdk.model.show

import com.evtara.media.news.sdk.model.news.ContentPackageModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "Id" key lands in itemId, and broadcast dates and times stay unparsed strings.
 */
@Serializable
data class EpisodeModel (
    @SerialName("BroadcastDateTime")
    val broadcastDateTime: String? = null,
    @SerialName("Id")
    val itemId: String? = null,
    @SerialName("Name")
    val name: String? = null,

    @SerialName("Desc")
    val desc: String? = null,

    @SerialName("ShortDesc")
    val shortDesc: String? = null,

    @SerialName("Type")
    val type: String? = null,

    @SerialName("BroadcastDate")
    val broadcastDate: String? = null,

    @SerialName("BroadcastTime")
    val broadcastTime: String? = null,

    @SerialName("Images")
    val images: List<EpisodeImageModel> = emptyList(),

    @SerialName("ContentPackages")
    val contentPackages:  List<ContentPackageModel> = emptyList()
)
