/*
 * Models the kinds of element an article body can hold as a sealed, serializable hierarchy.
 * kotlinx.serialization chooses the subtype from the class discriminator in the JSON by matching
 * each subtype's @SerialName, so a new element kind needs its own subclass and name here. Nested
 * classes map the inner JSON objects of each kind.
 */
package com.evtara.media.arcxp.data.model

import com.evtara.media.arcxp.data.model.embed.ArcxpCustomEmbed
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface ArcxpContentElement {
    /**
     * level defaults to 1 when the JSON omits it, while content is required.
     */
    @Serializable
    @SerialName("header")
    data class Header(
        val content: String,
        val level: Int = 1,
    ) : ArcxpContentElement

    @Serializable
    @SerialName("text")
    data class Text(
        val content: String,
    ) : ArcxpContentElement

    /**
     * Image declares no fields of its own; its properties come from ArcxpImage, and the "image"
     * name lets it decode as an element.
     */
    @Serializable
    @SerialName("image")
    class Image : ArcxpImage(), ArcxpContentElement

    @Serializable
    @SerialName("video")
    data class Video(
        @SerialName("promo_items") val promoItems: ArcxpPromoItems? = null,
        var source: Source? = null,
        @SerialName("additional_properties") val additionalProperties: ArcxpCollectionItemAdditionalProperties? = null,
    ) : ArcxpContentElement {
        @Serializable
        data class Source(
            @SerialName("source_id")
            val sourceId: String,
        )

        @Serializable
        data class PromoImage(
            val url: String? = null,
        )
    }

    /**
     * list_type falls back to UNORDERED and items to an empty list when absent, but _id has no
     * default, so decoding fails without it.
     */
    @Serializable
    @SerialName("list")
    data class TextList(
        @SerialName("_id") val id: String,
        @SerialName("list_type") val listType: ArcxpListType = ArcxpListType.UNORDERED,
        @SerialName("items") val items: List<ArcxpListItem> = emptyList(),
    ) : ArcxpContentElement

    /**
     * header and rows have no defaults, so both must be present; each cell wraps its text in a
     * Content object.
     */
    @Serializable
    @SerialName("table")
    data class Table(
        val header: List<Content>,
        val rows: List<List<Content>>,
    ) : ArcxpContentElement {
        @Serializable
        data class Content(val content: String)
    }

    @Serializable
    @SerialName("custom_embed")
    data class CustomEmbed(
        @SerialName("_id") val id: String,
        val embed: ArcxpCustomEmbed,
        val subtype: String? = null,
        @SerialName("sponsored_content_api_data") val sponsorContent: ArcxpSponsorContent? = null,
    ) : ArcxpContentElement

    @Serializable
    @SerialName("quote")
    data class Quote(
        @SerialName("content_elements") val contentElements: List<Content>,
        val citation: Citation,
    ) : ArcxpContentElement {
        @Serializable
        data class Content(val content: String)

        @Serializable
        data class Citation(val content: String)
    }

    @Serializable
    @SerialName("gallery")
    data class Gallery(
        @SerialName("_id") val id: String,
        @SerialName("content_elements") val images: List<Image>,
    ) : ArcxpContentElement

    @Serializable
    @SerialName("raw_html")
    data class RawHtml(val content: String) : ArcxpContentElement

    @Serializable
    @SerialName("oembed_response")
    data class OEmbedResponse(
        val referent: Referent,
        val subtype: String,
        @SerialName("raw_oembed") val rawOEmbed: RawOEmbed,
    ) : ArcxpContentElement {
        @Serializable
        data class Referent(val id: String)

        @Serializable
        data class RawOEmbed(val html: String)
    }

    @Serializable
    data object Unknown : ArcxpContentElement
}
