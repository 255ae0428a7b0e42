package com.evtara.media.news.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the configuration tells about a show, by where its videos come from (the "type" key):
 * a CAPI collection, with the show's card texts and images, or a content hub show, which the
 * configuration only gives a poster.
 */
@Serializable
sealed class ShowMetadata {
    @Serializable
    @SerialName("capi")
    data class CapiShowMetadata(
        val collectionId: String,
        val title: String,
        val tagline: String? = null,
        val description: String? = null,
        val thumbnailUrl: String? = null,
        val posterUrl: String? = null,
    ) : ShowMetadata()

    @Serializable
    @SerialName("arc")
    data class ArcShowMetadata(
        val id: String,
        val posterUrl: String? = null,
    ) : ShowMetadata()
}
