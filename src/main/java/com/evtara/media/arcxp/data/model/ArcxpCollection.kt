/*
 * Holds a serializable collection record, mapping snake_case JSON keys to properties, with
 * defaults so that absent keys decode to empty lists.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class representing an ArcXP collection.
 */
@Serializable
data class ArcxpCollection(
    val id: String,
    @SerialName("content_aliases")
    val contentAliases: List<String> = emptyList(),
    @SerialName("dynamic_items")
    val dynamicItems: DynamicItems = DynamicItems()
) {
    /**
     * With both fields defaulted, a missing "dynamic_items" object decodes as null type and no
     * ids.
     */
    @Serializable
    data class DynamicItems(
        val type: String? = null,
        val ids: List<String> = emptyList()
    )
}
