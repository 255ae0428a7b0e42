/*
 * Holds string constants for naming dependency-injection qualifiers; each value equals its
 * constant's name, except BRAND, whose value is AC_BRAND.
 */
package com.evtara.media.articles.di

object AcQualifier {
    const val BRAND_CODE = "BRAND_CODE"
    const val BRAND_API_CODE = "BRAND_API_CODE"
    const val LANGUAGE_CODE = "LANGUAGE_CODE"
    const val ARTICLE = "ARTICLE"
    const val ANALYTICS_RECEIVER = "ANALYTICS_RECEIVER"
    const val BRAND = "AC_BRAND"
    const val OEMBED_DATA_SOURCE = "OEMBED_DATA_SOURCE"
    const val LONG_DATE_FORMAT = "LONG_DATE_FORMAT"
    const val BLOCKED_SHARING_PROVIDERS = "BLOCKED_SHARING_PROVIDERS"
    const val ON_ARTICLE_VIDEO_STARTED = "ON_ARTICLE_VIDEO_STARTED"
}
