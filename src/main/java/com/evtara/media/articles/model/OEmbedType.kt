package com.evtara.media.articles.model

import com.evtara.media.articles.localization.AcKWordTranslation
import com.dralanor.trikot.kword.KWordKey

/**
 * The kinds of social and media embeds an article can hold, each read through its service's oEmbed
 * endpoint.
 */
enum class OEmbedType {
    TWITTER,
    INSTAGRAM,
    YOUTUBE,
    FACEBOOK_POST,
    FACEBOOK_VIDEO,
    SPOTIFY,
    TIKTOK,
}

/**
 * The same as [baseUrl], for callers that call it as a function.
 */
@JvmName("baseUrlOf")
fun OEmbedType.getBaseUrl(): String = baseUrl

/**
 * The same as [oEmbedApiUrl], for callers that call it as a function.
 */
@JvmName("oEmbedApiUrlOf")
fun OEmbedType.getOEmbedApiUrl(): String = oEmbedApiUrl

/**
 * Base URL of the service's website
 */
val OEmbedType.baseUrl: String
    get() =
        when (this) {
            // With no else branch, a new OEmbedType fails to compile until each mapping here
            // covers it.
            OEmbedType.TWITTER -> "https://x.com"
            OEmbedType.INSTAGRAM -> "https://instagram.com"
            OEmbedType.YOUTUBE -> "https://youtube.com"
            // Posts and videos share one website but use separate oEmbed endpoints.
            OEmbedType.FACEBOOK_POST,
            OEmbedType.FACEBOOK_VIDEO,
            -> "https://facebook.com"
            OEmbedType.SPOTIFY -> "https://spotify.com"
            OEmbedType.TIKTOK -> "https://tiktok.com"
        }

/**
 * OEmbed API endpoint of the service
 */
val OEmbedType.oEmbedApiUrl: String
    get() =
        when (this) {
            OEmbedType.TWITTER -> "https://publish.twitter.com/oembed"
            // Instagram's endpoint lives on graph.facebook.com and shares the v20.0 path segment
            // with both Facebook endpoints.
            OEmbedType.INSTAGRAM -> "https://graph.facebook.com/v20.0/instagram_oembed"
            OEmbedType.YOUTUBE -> "https://www.youtube.com/oembed"
            OEmbedType.FACEBOOK_POST -> "https://graph.facebook.com/v20.0/oembed_post"
            OEmbedType.FACEBOOK_VIDEO -> "https://graph.facebook.com/v20.0/oembed_video"
            OEmbedType.SPOTIFY -> "https://open.spotify.com/oembed"
            OEmbedType.TIKTOK -> "https://www.tiktok.com/oembed"
        }

/**
 * Both Facebook types map to one key, so posts and videos get the same translated name.
 */
fun OEmbedType.toTranslationKey(): KWordKey =
    when (this) {
        OEmbedType.TWITTER -> AcKWordTranslation.AC_SOCIAL_TWITTER
        OEmbedType.INSTAGRAM -> AcKWordTranslation.AC_SOCIAL_INSTAGRAM
        OEmbedType.YOUTUBE -> AcKWordTranslation.AC_SOCIAL_YOUTUBE
        OEmbedType.FACEBOOK_POST -> AcKWordTranslation.AC_SOCIAL_FACEBOOK
        OEmbedType.FACEBOOK_VIDEO -> AcKWordTranslation.AC_SOCIAL_FACEBOOK
        OEmbedType.SPOTIFY -> AcKWordTranslation.AC_SOCIAL_SPOTIFY
        OEmbedType.TIKTOK -> AcKWordTranslation.AC_SOCIAL_TIKTOK
    }
