/*
 * Serializable summary of a related article in which only id is required, and each other field
 * falls back to null when missing. The file-level annotation makes Instant fields such as
 * displayDate use InstantSerializer.
 */
@file:UseSerializers(InstantSerializer::class)

package com.evtara.media.articles.model

import com.evtara.media.utils.serialization.InstantSerializer
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
public data class AcRelatedArticle(
    public val id: String,
    public val imageUrl: String? = null,
    public val title: String? = null,
    public val description: String? = null,
    public val displayDate: Instant? = null,
    public val section: String? = null,
    public val type: String? = null,
)
