package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * Configuration object for article-related behavior and appearance.
 *
 * @property autoPlayEnabled Whether video playback should start automatically without user interaction.
 * @property patternToDeepLink Map of URL patterns to deep links.
 * Example: mapping "https://www.example.com/news/.*" to "exampleapp://news/".
 * @property css CSS styling configuration for article content.
 * @property webviewDefaultBaseUrl Default base URL to use when loading HTML content into WebViews.
 * Set to scheme or authority only (e.g. "https://www.example.com")
 * @property metaAppId Meta (Facebook) application ID. Empty string if not configured.
 * @property metaClientToken Meta (Facebook) client token. Empty string if not configured.
 * @property trustProject Optional TRUST Project configuration.
 * @property maxStoriesFromContext Maximum number of related story IDs to include in the context.
 * @property maxStoriesFromRelatedStories Maximum number of related stories to show in RelatedStoriesSection.
 * @property fallbackCollectionForMoreStories Optional configuration for fallback sections.
 */
@Serializable
@OverrideSerializer
public class ArticleConfiguration(
    val autoPlayEnabled: Boolean? = null,
    val patternToDeepLink: Map<String, String> = emptyMap(),
    val css: CssTheme? = null,
    val webviewDefaultBaseUrl: String? = null,
    val metaAppId: String = "",
    val metaClientToken: String = "",
    val trustProject: TrustProjectConfiguration? = null,
    val maxStoriesFromContext: Int? = null,
    val maxStoriesFromRelatedStories: Int? = null,
    val fallbackCollectionForMoreStories: FallbackCollectionForMoreStories? = null,
)
