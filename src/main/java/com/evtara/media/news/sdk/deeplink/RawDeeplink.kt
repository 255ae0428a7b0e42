/*
 * Models a parsed deeplink as a sealed hierarchy, each variant keeping the original rawUrl.
 * Category, LocalCategory and Content carry an id and a DeeplinkType, with a city only for
 * LocalCategory. Variants built from rawUrl alone inherit the base defaults of an empty id, an
 * Invalid type with empty text and a null city.
 */
package com.evtara.media.news.sdk.deeplink

sealed class RawDeeplink(
    open val id: String = "",
    open val type: DeeplinkType = DeeplinkType.Invalid(""),
    open val city: String? = null,
    open val rawUrl: String
) {

    /**
     * Category and Content pass null as city to the base, so only LocalCategory can report one.
     */
    data class Category(
        override val id: String = "",
        override val type: DeeplinkType,
        override val rawUrl: String
    ) : RawDeeplink(
        id = id,
        type = type,
        city = null,
        rawUrl = rawUrl
    )

    /**
     * Id and type are fixed here, so callers supply just the URL; as a plain class, equality is by
     * identity.
     */
    class PhotoGallery(override val rawUrl: String) : RawDeeplink(
        id = PHOTO_GALLERY_ID,
        type = DeeplinkType.Category.PHOTO_GALLERY,
        rawUrl = rawUrl
    )

    data class LocalCategory(
        override val id: String = "",
        override val type: DeeplinkType,
        override val city: String? = null,
        override val rawUrl: String
    ) : RawDeeplink(
        id = id,
        type = type,
        city = city,
        rawUrl = rawUrl
    )

    data class Content(
        override val id: String = "",
        override val type: DeeplinkType,
        override val rawUrl: String
    ) : RawDeeplink(
        id = id,
        type = type,
        city = null,
        rawUrl = rawUrl
    )

    data class NoValidHost(override val rawUrl: String) : RawDeeplink(rawUrl = rawUrl)

    data class Invalid(override val rawUrl: String) : RawDeeplink(rawUrl = rawUrl)

    data class IdNotFound(override val rawUrl: String) : RawDeeplink(rawUrl = rawUrl)

    data class WrongSize(override val rawUrl: String) : RawDeeplink(rawUrl = rawUrl)

    class UnsupportedCategory(override val rawUrl: String) : RawDeeplink(rawUrl = rawUrl)

    /**
     * The id stays at the base default of an empty string, so only type and rawUrl distinguish
     * instances.
     */
    data class RawUrlContent(
        override val rawUrl: String,
        override val type: DeeplinkType
    ) : RawDeeplink(
        type = type,
        rawUrl = rawUrl
    ) {
        companion object {
            const val RAW_URL_ARTICLE_PREFIX = "raw_url_article/"
        }
    }

    companion object {
        private const val PHOTO_GALLERY_ID = "photogalleries"
    }
}
