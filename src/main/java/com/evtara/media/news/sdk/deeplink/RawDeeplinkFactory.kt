/*
 * Turns a link string into one RawDeeplink variant. The brand's deeplink host must be a prefix,
 * and the rest is split on slashes. parse tries the raw-URL article form first. Only when that
 * returns null does the number of path segments pick which helper builds the result. Each helper
 * reads segments at fixed positions from the companion constants, so a segment count and its index
 * constants must change together.
 */
package com.evtara.media.news.sdk.deeplink

import com.evtara.media.news.sdk.repository.EnvironmentRepository

import kotlin.collections.listOf

/**
 * RawDeeplinkFactory class parses a String into a RawDeeplink.
 */
class RawDeeplinkFactory(environmentRepository: EnvironmentRepository) {

    /**
     * Read once at construction, so a brand change in the repository afterwards does not reach
     * this instance.
     */
    private val deeplinkHost = environmentRepository.brand.getDeeplinkHost()

    /**
     * Parses a String into a RawDeeplink object that represents the different types of deeplinks.
     *
     * @param rawUrl the link to parse.
     * @return the matching RawDeeplink, [RawDeeplink.Invalid] when nothing matches
     */
    fun parse(rawUrl: String): RawDeeplink {
        rawUrl.trim().lowercase()
        // An empty string skips all matching and ends as Invalid through the elvis at the bottom.
        return rawUrl.takeIf { it.isNotEmpty() }?.let {
            when {
                // Parsing rawURL
                it.startsWith(deeplinkHost) -> {
                    // Example: host followed by 'article/123' splits into ['article', '123'], size
                    // 2, so the content helper runs; a trailing slash adds an empty last segment,
                    // so 'article/' gives an empty id and IdNotFound.
                    val components = it.removePrefix(deeplinkHost)
                        .split("/")

                    // split always returns at least one element, so index 0 exists even when
                    // nothing follows the host.
                    val type = components[TYPE_INDEX]

                    rawUrlContentDeeplink(it, type) ?: when (components.size) {
                        // Host plus a single segment is accepted only when that segment is a photo
                        // gallery variant; anything else of that size is WrongSize.
                        SINGLE_SIZE -> if (type.isPhotoGallery()) {
                            RawDeeplink.PhotoGallery(it)
                        } else {
                            RawDeeplink.WrongSize(it)
                        }
                        CONTENT_SIZE -> contentRawDeeplink(components, it, type)
                        CATEGORY_SIZE -> categoryRawDeeplink(components, it, type)
                        LOCAL_CATEGORY_SIZE -> localCategoryRawDeeplink(components, it, type)
                        else -> RawDeeplink.WrongSize(it)
                    }
                }
                // Otherwise
                else -> RawDeeplink.NoValidHost(it)
            }
        } ?: RawDeeplink.Invalid(rawUrl)
    }

    /**
     * Returns null when the prefix is absent, which lets the caller fall back to the size checks.
     * Everything after the prefix, slashes included, is kept whole as the URL.
     */
    private fun rawUrlContentDeeplink(rawUrl: String, rawType: String): RawDeeplink? {
        val urlPrefix = deeplinkHost + "raw_url_article/"

        // Example: host + 'raw_url_article/a/b' yields the URL 'a/b' whatever the segment count,
        // and the type passed along is the first segment, 'raw_url_article'.
        return rawUrl.takeIf { it.startsWith(urlPrefix) }
            ?.removePrefix(urlPrefix)
            ?.let { RawDeeplink.RawUrlContent(it, DeeplinkType.RawUrlContent.parse(rawType)) }
    }

    private fun contentRawDeeplink(
        components: List<String>,
        rawUrl: String,
        rawType: String
    ): RawDeeplink {
        val id = components[CONTENT_ID_INDEX]

        return if (id.isEmpty()) {
            RawDeeplink.IdNotFound(rawUrl)
        } else {
            RawDeeplink.Content(id, DeeplinkType.Content.parse(rawType), rawUrl)
        }
    }

    private fun categoryRawDeeplink(
        components: List<String>,
        rawUrl: String,
        rawType: String
    ): RawDeeplink {
        val id = components[CATEGORY_ID_INDEX]

        // Order matters: the photo gallery check runs before the empty and 'category' checks, so a
        // third segment of 'photogallery' wins whatever the second segment is.
        return when {
            id.isPhotoGallery() -> RawDeeplink.PhotoGallery(rawUrl)
            id.isEmpty() -> RawDeeplink.IdNotFound(rawUrl)
            components[CATEGORY_INDEX] != CATEGORY_PATH -> RawDeeplink.Invalid(rawUrl)
            id.isUnsupportedCategory() -> RawDeeplink.UnsupportedCategory(rawUrl)
            else -> RawDeeplink.Category(id, DeeplinkType.Category.parse(rawType), rawUrl)
        }
    }

    private fun localCategoryRawDeeplink(
        components: List<String>,
        rawUrl: String,
        rawType: String
    ): RawDeeplink {
        val id = components[LOCAL_CATEGORY_ID_INDEX]

        // Expects host + type/category/city/id: the city is segment 2 and the id segment 3, and
        // the second segment must be exactly 'category'.
        return when {
            id.isEmpty() -> RawDeeplink.IdNotFound(rawUrl)
            components[CATEGORY_INDEX] != CATEGORY_PATH -> RawDeeplink.Invalid(rawUrl)
            else -> {
                RawDeeplink.Invalid(rawUrl)
                RawDeeplink.LocalCategory(
                    id,
                    DeeplinkType.LocalCategory.parse(rawType),
                    components[CITY_INDEX],
                    rawUrl
                )
            }
        }
    }

    /**
     * Both checks compare the DeeplinkUtils.cleanName form of the segment, not the raw text,
     * against the companion lists.
     */
    private fun String.isUnsupportedCategory() =
        DeeplinkUtils.cleanName(this) in UNSUPPORTED_CATEGORIES

    // Both photogallery and photogalleries are accepted as photo galleries
    private fun String.isPhotoGallery() =
        DeeplinkUtils.cleanName(this) in PHOTO_GALLERY_VALID_VARIANTS

    companion object {
        private const val TYPE_INDEX = 0
        private const val CONTENT_ID_INDEX = 1
        private const val CATEGORY_INDEX = 1
        private const val CATEGORY_PATH = "category"
        private const val CATEGORY_ID_INDEX = 2
        private const val CITY_INDEX = 2
        private const val LOCAL_CATEGORY_ID_INDEX = 3
        private const val SINGLE_SIZE = 1
        private const val CONTENT_SIZE = 2
        private const val CATEGORY_SIZE = 3
        private const val LOCAL_CATEGORY_SIZE = 4
        private val UNSUPPORTED_CATEGORIES = listOf(
            "stockmarketdata",
        )
        private val PHOTO_GALLERY_VALID_VARIANTS = listOf(
            "photogallery",
            "photogalleries"
        )
    }
}
