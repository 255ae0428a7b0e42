/*
 * Per-brand flags for two onboarding steps, plus the weather version to use.
 */
package com.evtara.media.news.sdk.brand

data class BrandConfig(
    val hasOnboardingSelectLocalCities: Boolean,
    val hasOnboardingSelectMyFeedFavorites: Boolean,
    val weatherVersion: WeatherVersion,
)
