/*
 * Models the list-content settings of a page as a sealed family that kotlinx.serialization decodes
 * polymorphically, picking the subtype from the JSON discriminator. Each concrete variant wraps
 * its own nested ContentConfig read from the "contentConfigValues" object, and exposes one
 * id-style getter over it. Every field is nullable with a null default, so missing keys still
 * decode.
 */
package com.evtara.media.arcxp.data.model.page

import com.evtara.media.arcxp.data.serializer.EmptyStringAsNullIntSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The "contentService" value selects the subtype by SerialName, so "story-feed-sections" decodes
 * as ArcxpSection.
 */
@JsonClassDiscriminator("contentService")
@Serializable
sealed interface ArcxpListContentConfig {

    @SerialName("content-api-collections")
    @Serializable
    data class ArcxpCollection(
        @SerialName("contentConfigValues") val contentConfig: ContentConfig? = null,
    ) : ArcxpListContentConfig {
        /**
         * Yields null when contentConfigValues was absent as well as when the alias is.
         */
        val contentAlias: String?
            get() = contentConfig?.contentAlias

        @Serializable
        data class ContentConfig(
            @SerialName("_id") val id: String? = null,
            @SerialName("content_alias") val contentAlias: String? = null,
            @Serializable(with = EmptyStringAsNullIntSerializer::class) val from: Int? = null,
            @Serializable(with = EmptyStringAsNullIntSerializer::class) val size: Int? = null,
        )
    }

    @SerialName("story-feed-sections")
    @Serializable
    data class ArcxpSection(
        @SerialName("contentConfigValues") val contentConfig: ContentConfig? = null,
    ) :
        ArcxpListContentConfig {
        /**
         * Reads includeSections as one raw string, unsplit.
         */
        val sectionId: String?
            get() = contentConfig?.includeSections

        @Serializable
        data class ContentConfig(
            @Serializable(
                with = EmptyStringAsNullIntSerializer::class,
            ) val feedOffset: Int? = null,
            @Serializable(
                with = EmptyStringAsNullIntSerializer::class,
            ) val feedSize: Int? = null,
            val includeSections: String? = null,
        )
    }

    @SerialName("axis-collection-api-custom")
    @Serializable
    data class Axis(
        @SerialName("contentConfigValues") val contentConfig: ContentConfig? = null,
    ) : ArcxpListContentConfig {
        /**
         * Unlike the string ids of the other variants, this id is an Int.
         */
        val axisCollectionId: Int?
            get() = contentConfig?.axisCollectionId

        @Serializable
        data class ContentConfig(
            @Serializable(
                with = EmptyStringAsNullIntSerializer::class,
            ) val axisCollectionId: Int? = null,
        )
    }

    /**
     * With no SerialName, its discriminator value is its fully qualified class name.
     */
    @Serializable
    data object Unknown : ArcxpListContentConfig
}
