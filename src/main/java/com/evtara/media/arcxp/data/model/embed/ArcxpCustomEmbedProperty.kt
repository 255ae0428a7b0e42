/*
 * Models custom-embed properties as a serializable sealed type whose string variant carries an
 * optional value, and flattens a property list into a name-to-value map.
 */
package com.evtara.media.arcxp.data.model.embed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed interface ArcxpCustomEmbedProperty {
    public val name: String

    @Serializable
    @SerialName("string")
    public data class StringProperty(
        override val name: String,
        val value: String? = null,
    ) :
        ArcxpCustomEmbedProperty

    @Serializable
    public data class Unknown(
        override val name: String = "unknown",
    ) :
        ArcxpCustomEmbedProperty
}

/**
 * Drops Unknown entries and string properties with a null value; when names repeat, the later
 * value wins, so a=1 then a=2 gives a=2.
 */
public fun List<ArcxpCustomEmbedProperty>.toMap(): Map<String, Any> =
    mapNotNull {
        when (it) {
            is ArcxpCustomEmbedProperty.StringProperty -> it.value
            is ArcxpCustomEmbedProperty.Unknown -> null
        }?.let { value ->
            it.name to value
        }
    }.toMap()
