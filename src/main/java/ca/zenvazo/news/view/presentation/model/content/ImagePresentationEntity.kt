/*
 * Holds an image URL with optional dimensions and an orientation flag. Equality and hashing use
 * only the URL, so instances that differ only in size compare equal. fromUrl returns null for a
 * null or empty URL instead of building an instance.
 */
package ca.zenvazo.news.view.presentation.model.content

import ca.zenvazo.news.domain.content.model.ContentEntity
import java.util.Objects

/**
 * Basic [ImagePresentationEntity] implementation.
 *
 * @param url the URL of the image represented by this set of properties.
 */
data class ImagePresentationEntity(
        var url: String,
        var width: Long = 0,
        var height: Long = 0,
        var isLandscape: Boolean = false) : ContentEntity {

    override fun toString(): String {
        return "ImagePresentationEntity{" +
                "mUrl='" + url + '\''.toString() +
                ", mWidth=" + width +
                ", mHeight=" + height +
                ", mIsLandscape=" + isLandscape +
                '}'.toString()
    }

    /**
     * Replaces the generated data-class equality, which would compare all four properties.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ImagePresentationEntity::class.java != other.javaClass) return false
        val that = other as ImagePresentationEntity
        return url == that.url
    }

    /**
     * Hashes only the URL to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(url)
    }

    companion object {
        fun fromUrl(url: String?) = if (url.isNullOrEmpty()) null else ImagePresentationEntity(url)
    }
}
