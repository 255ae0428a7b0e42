/*
 * Pairs a custom widget's id with its typed, serializable property list.
 */
package com.evtara.media.arcxp.data.model.embed

import kotlinx.serialization.Serializable

@Serializable
public data class ArcxpCustomWidget(
    val id: String,
    val props: List<ArcxpCustomEmbedProperty>
)
