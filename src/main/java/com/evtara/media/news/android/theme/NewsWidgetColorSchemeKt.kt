/*
 * Builds the widget's color scheme by pairing every color role of a light and a dark
 * NewsColorScheme into a Glance ColorProvider, which resolves to the day color in light mode and
 * the night color in dark mode when the widget is drawn. The result is published through
 * LocalNewsWidgetColors, and composables read it back through NewsWidgetTheme.colors. The theme
 * composable calls newsWidgetColorProviders with the light scheme first and the dark scheme
 * second, then provides the result for the widget content.
 */
package com.evtara.media.news.android.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.glance.color.ColorProvider

/**
 * Static local, so replacing the provided scheme recomposes everything below the provider instead
 * of only the readers; the scheme is built once per theme composition, so this rarely costs
 * anything. A composable read outside any provider gets the default scheme.
 */
val LocalNewsWidgetColors = staticCompositionLocalOf { defaultNewsWidgetColorScheme() }

/**
 * The default is built lazily, on the first read that finds no provider, and relies on
 * NewsWidgetColorScheme's constructor defaults for every role.
 */
private fun defaultNewsWidgetColorScheme() = NewsWidgetColorScheme()

/**
 * Maps role by role by name: each field takes its day value from the same-named field of the first
 * scheme and its night value from the second, e.g. textPrimary becomes
 * ColorProvider(day.textPrimary, night.textPrimary). Swapping the two arguments would invert the
 * light and dark appearance. A role of NewsWidgetColorScheme that is not passed here falls back to
 * its constructor default, or fails to compile if it has none, so a new role must be added here to
 * follow the brand colors.
 */
fun newsWidgetColorProviders(
    day: NewsColorScheme,
    night: NewsColorScheme,
) = NewsWidgetColorScheme(
    backgroundPrimary = ColorProvider(day = day.backgroundPrimary, night = night.backgroundPrimary),
    backgroundDataAndHighlight = ColorProvider(
        day = day.backgroundDataAndHighlight,
        night = night.backgroundDataAndHighlight
    ),
    backgroundTag = ColorProvider(day = day.backgroundTag, night = night.backgroundTag),
    backgroundMarket = ColorProvider(day = day.backgroundMarket, night = night.backgroundMarket),
    backgroundTimestamp = ColorProvider(
        day = day.backgroundTimestamp,
        night = night.backgroundTimestamp
    ),
    backgroundUpNext = ColorProvider(day = day.backgroundUpNext, night = night.backgroundUpNext),
    backgroundPlayButton = ColorProvider(
        day = day.backgroundPlayButton,
        night = night.backgroundPlayButton
    ),
    backgroundBreakingNews = ColorProvider(
        day = day.backgroundBreakingNews,
        night = night.backgroundBreakingNews
    ),
    backgroundPillOverImage = ColorProvider(
        day = day.backgroundPillOverImage,
        night = night.backgroundPillOverImage
    ),
    backgroundScrolledHeader = ColorProvider(
        day = day.backgroundScrolledHeader,
        night = night.backgroundScrolledHeader
    ),
    backgroundNav = ColorProvider(day = day.backgroundNav, night = night.backgroundNav),
    textPrimary = ColorProvider(day = day.textPrimary, night = night.textPrimary),
    textCaption = ColorProvider(day = day.textCaption, night = night.textCaption),
    textSecondary = ColorProvider(day = day.textSecondary, night = night.textSecondary),
    textTagAndDuration = ColorProvider(
        day = day.textTagAndDuration,
        night = night.textTagAndDuration
    ),
    textTitle = ColorProvider(day = day.textTitle, night = night.textTitle),
    textHyperlink = ColorProvider(day = day.textHyperlink, night = night.textHyperlink),
    textPositive = ColorProvider(day = day.textPositive, night = night.textPositive),
    textNegative = ColorProvider(day = day.textNegative, night = night.textNegative),
    textBodyCopy = ColorProvider(day = day.textBodyCopy, night = night.textBodyCopy),
    textNavSelected = ColorProvider(day = day.textNavSelected, night = night.textNavSelected),
    textNavUnselected = ColorProvider(day = day.textNavUnselected, night = night.textNavUnselected),
    textOnPillOverImage = ColorProvider(
        day = day.textOnPillOverImage,
        night = night.textOnPillOverImage
    ),
    textOnTag = ColorProvider(day = day.textOnTag, night = night.textOnTag),
    borderPrimary = ColorProvider(day = day.borderPrimary, night = night.borderPrimary),
    borderSecondary = ColorProvider(day = day.borderSecondary, night = night.borderSecondary),
    borderButton = ColorProvider(day = day.borderButton, night = night.borderButton),
    borderButtonUnselected = ColorProvider(
        day = day.borderButtonUnselected,
        night = night.borderButtonUnselected
    ),
    borderButtonSelected = ColorProvider(
        day = day.borderButtonSelected,
        night = night.borderButtonSelected
    ),
    borderChartAndAd = ColorProvider(day = day.borderChartAndAd, night = night.borderChartAndAd),
    imagePrimary = ColorProvider(day = day.imagePrimary, night = night.imagePrimary),
    imagePrimaryAlternate = ColorProvider(
        day = day.imagePrimaryAlternate,
        night = night.imagePrimaryAlternate
    ),
    imageNavIcon = ColorProvider(day = day.imageNavIcon, night = night.imageNavIcon),
    imageBottomNavSelected = ColorProvider(
        day = day.imageBottomNavSelected,
        night = night.imageBottomNavSelected
    ),
    imagePositive = ColorProvider(day = day.imagePositive, night = night.imagePositive),
    imageNegative = ColorProvider(day = day.imageNegative, night = night.imageNegative),
    imageOutsideToggle = ColorProvider(
        day = day.imageOutsideToggle,
        night = night.imageOutsideToggle
    ),
    imageInsideToggle = ColorProvider(day = day.imageInsideToggle, night = night.imageInsideToggle),
    dividerPrimary = ColorProvider(day = day.dividerPrimary, night = night.dividerPrimary),
    dividerSecondary = ColorProvider(day = day.dividerSecondary, night = night.dividerSecondary),
    onBackgroundBreakingNews = ColorProvider(
        day = day.onBackgroundBreakingNews,
        night = night.onBackgroundBreakingNews
    ),
    shimmerPrimary = ColorProvider(day = day.shimmerPrimary, night = night.shimmerPrimary),
)
