/*
 * Serializable oEmbed reply that needs html and has an optional width string.
 */
package com.evtara.media.articles.model

import kotlinx.serialization.Serializable

@Serializable
public data class AcOEmbedResponse(
    public val html: String,
    public val width: String? = null
)
