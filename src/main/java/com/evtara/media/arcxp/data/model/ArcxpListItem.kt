/*
 * Models list content as a sealed tree that kotlinx.serialization decodes polymorphically: the
 * serial names "text" and "list" pick the subclass, and a TextList holds further items of either
 * kind.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface ArcxpListItem {
    val id: String
    val additionalProperties: ArcxpListItemAdditionalProperties?

    @Serializable
    @SerialName("text")
    data class Text(
        @SerialName("_id")
        override val id: String,
        @SerialName("additional_properties")
        override val additionalProperties: ArcxpListItemAdditionalProperties? = null,
        val content: String,
    ) : ArcxpListItem

    /**
     * Unlike Text, additionalProperties has no default here, so the key must be present (null
     * allowed) under default Json settings; missing items decode as empty and a missing list_type
     * means unordered.
     */
    @Serializable
    @SerialName("list")
    data class TextList(
        @SerialName("_id")
        override val id: String,
        @SerialName("additional_properties")
        override val additionalProperties: ArcxpListItemAdditionalProperties?,
        val items: List<ArcxpListItem> = emptyList(),
        @SerialName("list_type")
        val listType: ArcxpListType = ArcxpListType.UNORDERED,
    ) : ArcxpListItem
}
