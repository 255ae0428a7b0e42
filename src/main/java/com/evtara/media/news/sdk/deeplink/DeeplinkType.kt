/*
 * Defines the deeplink type families as enums sharing raw and debugPath. Each companion parses a
 * string against its own enum's constants only, so the same text can resolve differently per
 * family. A string that matches nothing becomes Invalid, which keeps that text. values() gathers
 * every enum constant to describe the supported paths.
 */
package com.evtara.media.news.sdk.deeplink

interface DeeplinkType {
    val raw: String
    val debugPath: String

    enum class Content(override val debugPath: String) : DeeplinkType {
        ARTICLE("article/[id]"),
        VIDEO("video/[id]");

        /**
         * raw is the constant name, so parsing "article" or "ARTICLE" yields ARTICLE.
         */
        override val raw = name

        companion object : DeeplinkTypeParsable {
            override fun parse(type: String) = parse(values(), type)
        }
    }

    enum class RawUrlContent(override val debugPath: String) : DeeplinkType {
        RAW_URL_ARTICLE("raw_url_article/[url]");

        override val raw = name

        companion object : DeeplinkTypeParsable {
            override fun parse(type: String) = parse(values(), type)
        }
    }

    enum class Category(override val debugPath: String) : DeeplinkType {
        ARTICLE("article/category/[category]"),
        VIDEO("video/category/[category]"),
        PHOTO_GALLERY("article/category/photogalleries");

        override val raw: String = name

        companion object : DeeplinkTypeParsable {
            override fun parse(type: String) = parse(values(), type)
        }
    }

    enum class LocalCategory(override val debugPath: String) : DeeplinkType {
        ARTICLE("article/category/[city]/[category]"),
        VIDEO("video/category/[city]/[category]");

        override val raw: String = name

        companion object : DeeplinkTypeParsable {
            override fun parse(type: String) = parse(values(), type)
        }
    }

    /**
     * Carries the unmatched type text so the error message can echo it; its debugPath is empty.
     */
    class Invalid(rawValue: String) : DeeplinkType {
        override val debugPath: String = ""
        override val raw: String = rawValue
    }

    companion object {
        fun values(): List<DeeplinkType> =
            Content.values().toList() + Category.values().toList() + LocalCategory.values().toList() +
                    RawUrlContent.values()

        /**
         * Matching ignores case and returns a non-null value. For example, Category's
         * parse("photo_gallery") gives PHOTO_GALLERY, while parse("gallery") gives
         * Invalid("gallery").
         */
        private fun parse(values: Array<out DeeplinkType>, type: String) =
            values.find { it.raw.equals(type, ignoreCase = true) } ?: Invalid(type)
    }
}
