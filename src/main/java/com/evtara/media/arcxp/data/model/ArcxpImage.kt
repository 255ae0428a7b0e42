/*
 * Models an image record decoded with kotlinx.serialization, mapping snake_case keys such as _id
 * and focal_point onto mutable properties. Equality and hashing are hand-written over the same
 * seven fields, so they stay consistent. Credits hold polymorphic sources, and their toString
 * turns the first author name in each list into a bracketed label.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class ArcxpImage(
    @SerialName("_id")
    var id: String? = null,
    var url: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    @SerialName("additional_properties")
    var additionalProperties: AdditionalProperties? = null,
    var auth: Map<String, String>? = null,
    var caption: String? = null,
    var credits: ImageCredits? = null,
    var subtitle: String? = null,
    @SerialName("focal_point")
    var focalPoint: FocalPoint? = null,
) {
    // Credits, subtitle and focal point take no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using is means an instance of a subclass of this
        // open class never equals a plain ArcxpImage, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        other as ArcxpImage

        if (id != other.id) return false
        if (url != other.url) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (additionalProperties != other.additionalProperties) return false
        if (auth != other.auth) return false
        if (caption != other.caption) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds with the usual multiplier 31 over exactly the fields that equals compares, and a
        // null field contributes 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (width ?: 0)
        result = 31 * result + (height ?: 0)
        result = 31 * result + (additionalProperties?.hashCode() ?: 0)
        result = 31 * result + (auth?.hashCode() ?: 0)
        result = 31 * result + (caption?.hashCode() ?: 0)
        return result
    }

    @Serializable
    data class AdditionalProperties(
        val resizeUrl: String? = null,
        val thumbnailResizeUrl: String? = null,
        val subtitle: String? = null
    )

    @Serializable
    data class FocalPoint(
        val x: Int? = null,
        val y: Int? = null
    )

    @Serializable
    sealed interface ImageCreditSource {
        @Serializable
        @SerialName("author")
        data class ImageCreditSourceAuthor(
            val name: String
        ) : ImageCreditSource

        @Serializable
        data object ImageCreditSourceUnknown : ImageCreditSource
    }

    @Serializable
    data class ImageCredits(
        val by: List<ImageCreditSource> = listOf(),
        val affiliation: List<ImageCreditSource> = listOf()
    ) {
        /**
         * Takes the first author entry from by and from affiliation and skips unknown sources; for
         * example by = [Unknown, Author("A")] and affiliation = [Author("B")] give "(A/B)", and a
         * single name gives "(A)".
         */
        override fun toString(): String {
            val author =
                by.firstNotNullOfOrNull {
                    if (it is ArcxpImage.ImageCreditSource.ImageCreditSourceAuthor) {
                        it
                    } else {
                        null
                    }
                }?.name
            val affiliate =
                affiliation.firstNotNullOfOrNull {
                    if (it is ImageCreditSource.ImageCreditSourceAuthor) {
                        it
                    } else {
                        null
                    }
                }?.name

            // With no author in either list this is null, and orEmpty then returns an empty string
            // rather than "()".
            val composite = listOfNotNull(author, affiliate).takeIf { it.isNotEmpty() }
            return composite?.joinToString(prefix = "(", separator = "/", postfix = ")")
                .orEmpty()
        }
    }
}
