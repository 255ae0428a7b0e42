/*
 * Builds the feed's typography set and exposes it as a static composition local. feedTypography
 * fills any style left unset with the default font family at normal, bold or extra-bold weight.
 * The local's default factory calls it with no arguments, so readers outside any provider get
 * those defaults.
 */
@file:JvmName("FeedTypographyKt")

package com.evtara.media.feed.android.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Being static, a change to the provided value recomposes the whole subtree under the provider
 * rather than only the places that read it.
 */
val LocalFeedTypography: ProvidableCompositionLocal<FeedTypography> = staticCompositionLocalOf { feedTypography() }

/**
 * Callers override only the styles they pass. By default primary equals alternate and primaryBold
 * equals alternateBold, so the two differ only when a caller supplies distinct styles.
 */
fun feedTypography(
    primary: TextStyle = TextStyle(
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    ),
    primaryBold: TextStyle = TextStyle(
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Default
    ),
    alternate: TextStyle = TextStyle(
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    ),
    alternateBold: TextStyle = TextStyle(
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Default
    ),
    alternateExtraBold: TextStyle = TextStyle(
        fontWeight = FontWeight.ExtraBold,
        fontFamily = FontFamily.Default
    ),
): FeedTypography = FeedTypography(
    primary = primary,
    primaryBold = primaryBold,
    alternate = alternate,
    alternateBold = alternateBold,
    alternateExtraBold = alternateExtraBold
)
