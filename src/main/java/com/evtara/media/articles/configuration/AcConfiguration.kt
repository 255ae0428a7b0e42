/*
 * Immutable settings for the articles feature, copied with data-class methods; discovery, meta
 * API, navigation and advertisement sections are non-null default instances, while theme CSS, base
 * URL, autoplay, trust project, story and gallery limits and the fallback collection stay null
 * unless given.
 */
package com.evtara.media.articles.configuration

/**
 * Bookmarking is the only plain flag and defaults to false, whereas autoplay is nullable.
 */
data class AcConfiguration(
    val discoveryApiConfiguration: AcDiscoveryApiConfiguration = AcDiscoveryApiConfiguration(),
    val metaApiConfiguration: AcMetaApiConfiguration = AcMetaApiConfiguration(),
    val navigationConfiguration: AcNavigationConfiguration = AcNavigationConfiguration(),
    val cssLightThemeConfiguration: String? = null,
    val cssDarkThemeConfiguration: String? = null,
    val webviewDefaultBaseUrl: String? = null,
    val autoPlayEnabled: Boolean? = null,
    val trustProjectConfiguration: AcTrustProjectConfiguration? = null,
    val bookmarkArticlesEnabled: Boolean = false,
    val maxStoriesFromContext: Int? = null,
    val maxStoriesFromRelatedStories: Int? = null,
    val maxRelatedGalleries: Int? = null,
    val fallbackCollectionForMoreStories: AcFallbackCollectionForMoreStories? = null,
    val advertisementConfiguration: AcAdvertisementConfiguration = AcAdvertisementConfiguration()
)
