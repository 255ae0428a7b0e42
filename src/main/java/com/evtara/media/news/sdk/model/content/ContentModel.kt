/*
 * Holds one content item decoded with kotlinx.serialization, mapping capitalized JSON keys onto
 * Kotlin property names. Every field is nullable and defaults to null, so a payload that omits any
 * key still decodes, leaving that property null.
 */
package com.evtara.media.news.sdk.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer matches JSON keys by SerialName rather than property name. Renaming a
 * property leaves the wire format unchanged, but editing a SerialName stops that key from being
 * read. Broadcast and modification dates stay raw strings, so callers parse them.
 */
@Serializable
data class ContentModel(
    @SerialName("Id") val contentId: Int? = null,
    @SerialName("Type") val type: String? = null,
    @SerialName("Name") val name: String? = null,
    @SerialName("Desc") val desc: String? = null,
    @SerialName("ShortDesc") val shortDesc: String? = null,
    @SerialName("Owner") val owner: OwnerModel? = null,
    @SerialName("Media") val media: MediaModel? = null,
    @SerialName("Season") val season: SeasonModel? = null,
    @SerialName("Episode") val episode: Int? = null,
    @SerialName("AgvotCode") val agvotCode: String? = null,
    @SerialName("QfrCode") val qfrCode: String? = null,
    @SerialName("AiringOrder") val airingOrder: String? = null,
    @SerialName("BroadcastDate") val broadcastDate: String? = null,
    @SerialName("BroadcastTime") val broadcastTime: String? = null,
    @SerialName("BroadcastDateTime") val broadcastDateTime: String? = null,
    @SerialName("LastModifiedDateTime") val lastModifiedDateTime: String? = null,
    @SerialName("GameId") val gameId: String? = null,
    @SerialName("Album") val album: String? = null,
    @SerialName("Images") val images: List<ImageModel>? = null,
    @SerialName("Authentication") val authentication: AuthenticationModel? = null,
    @SerialName("NextAuthentication") val nextAuthentication: AuthenticationModel? = null
)
