/*
 * Describes the JSON shape of a search reply for kotlinx.serialization: a list of result items
 * plus paging metadata, with SerialName mapping wire keys to property names.
 */
package com.evtara.media.news.model.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuerylySearchResponse(
    val items: List<QuerylySearchResponseItem>,
    val metadata: QuerylySearchResponseMetadata
) {
    @Serializable
    data class QuerylySearchResponseItem(
        @SerialName("guid")
        val id: String,
        val title: String,
        val description: String,
        val section: String,
        @SerialName("promo_image")
        val promoImage: String,

        val type: ItemType = ItemType.UNKNOWN,
        @SerialName("pubdateunix")
        val dateEpoch: Long
    ) {

        /**
         * An item whose type key is absent gets UNKNOWN from its default.
         */
        @Serializable
        enum class ItemType {
            /**
             * The wire value "story" decodes to ARTICLE.
             */
            @SerialName("story")
            ARTICLE,

            @SerialName("video")
            VIDEO,

            /**
             * With no SerialName, this constant's wire name is "UNKNOWN".
             */
            UNKNOWN
        }
    }


    @Serializable
    data class QuerylySearchResponseMetadata(
        val total: Int,
        @SerialName("endindex")
        val endIndex: Int,
        val correction: String
    )
}
