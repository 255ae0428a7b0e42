/*
 * Deserializes a taxonomy block of primary section, tags and SEO keywords, each defaulting to
 * empty. The sealed section type decodes as either subtype, selected by its serial name, and id()
 * and name() read both forms alike.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param primarySection Resolve with [name] and [id] methods
 */
@Serializable
data class ArcxpTaxonomy(
    @SerialName("primary_section") val primarySection: ArcxpSection? = null,
    val tags: List<Map<String, String>> = listOf(),
    @SerialName("seo_keywords") val seoKeywords: List<String> = listOf()
) {

    /**
     * Either a section or a reference to a section
     */
    @Serializable
    sealed interface ArcxpSection {

        /**
         * A reference yields its referent's id and a section its own id, so callers always get an
         * id.
         */
        fun id(): String {
            return when (this) {
                is Reference -> referent.id
                is Section -> id
            }
        }

        /**
         * Only a full section carries a name, so a reference gives null.
         */
        fun name(): String? {
            return when (this) {
                is Reference -> null
                is Section -> name
            }
        }

        /**
         * "reference" is the discriminator value that picks this subtype during polymorphic
         * decoding.
         */
        @SerialName("reference")
        @Serializable
        data class Reference(
            val referent: Referent
        ) : ArcxpSection {
            @Serializable
            data class Referent(
                val id: String,
            )
        }

        /**
         * "section" selects this subtype, whose id is read from the "_id" key.
         */
        @SerialName("section")
        @Serializable
        data class Section(
            @SerialName("_id")
            val id: String,
            val name: String,
        ) : ArcxpSection

    }

}
