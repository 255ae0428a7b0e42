/*
 * Builds ArticleColorScheme values for dark and light display and publishes them through a
 * composition local. Each builder takes one parameter per scheme slot and gives each a default,
 * either a resource color or a fixed Compose color. It then forwards all of them by name to the
 * constructor, so callers can override any subset by name and keep the rest. The builders are
 * composable because their defaults read resource colors, so schemes must be created during
 * composition before they are provided through LocalArticleColors.
 */
package com.evtara.media.articles.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * This is a static local, so reads are not tracked one by one, and providing a different scheme
 * recomposes the whole subtree under the provider. With no provider above, readers get the
 * all-Unspecified scheme from the default lambda rather than an error.
 */
val LocalArticleColors =
    staticCompositionLocalOf { ArticleColorScheme() }

/**
 * The dark defaults put white text and icons on black or gray800 surfaces. Translucent slots are
 * derived with copy, which keeps the RGB channels and replaces only alpha. For example,
 * backgroundOnImage is black at 0.7, overlayBackgroundOnImage is black at 0.75, and
 * galleryBackground is gray0D at 0.95, unlike the opaque gray0D of the light scheme. The parameter
 * order differs from the constructor's, so the named arguments below keep each value in its own
 * slot.
 */
@Suppress("LongParameterList")
@Composable
fun articleDarkColorScheme(
    primary: Color = Color.brand,
    indicatorDisabled: Color = Color.gray100,
    primaryBackground: Color = Color.Black,
    secondaryBackground: Color = Color.gray800,
    primaryText: Color = Color.White,
    captionText: Color = Color.White,
    appBarText: Color = Color.White,
    appBarIcon: Color = Color.White,
    linkText: Color = Color.hyperLink,
    primaryShimmer: Color = Color.gray32,
    darkBackground: Color = Color.gray800,
    onDarkBackground: Color = Color.White,
    primaryImageTintColor: Color = Color.White,
    backgroundOnImage: Color = Color.Black.copy(alpha = 0.7f),
    backgroundSnackbar: Color = Color.gray150,
    onBackgroundOnImage: Color = Color.White,
    overlayBackgroundOnImage: Color = Color.Black.copy(alpha = 0.75f),
    galleryBackground: Color = Color.gray0D.copy(alpha = 0.95f),
    highLightEmbedBackground: Color = Color.gray800,
    highLightEmbedBorder: Color = Color.gray32,
    evenRowBackground :Color= Color.Black,
    oddRowBackground :Color = Color.gray32,
    evenRowText :Color = Color.White,
    oddRowText :Color = Color.White,
    borderPrimary: Color = Color.gray150,
    backgroundOverlay: Color = Color.Black.copy(alpha = 0.9f),
    textOnBackgroundOverlay: Color = Color.White
): ArticleColorScheme = ArticleColorScheme(
    primary = primary,
    indicatorDisabled = indicatorDisabled,
    primaryBackground = primaryBackground,
    secondaryBackground = secondaryBackground,
    primaryText = primaryText,
    captionText = captionText,
    appBarText = appBarText,
    appBarIcon = appBarIcon,
    linkText = linkText,
    primaryShimmer = primaryShimmer,
    darkBackground = darkBackground,
    onDarkBackground = onDarkBackground,
    galleryBackground = galleryBackground,
    primaryImageTintColor = primaryImageTintColor,
    backgroundOnImage = backgroundOnImage,
    backgroundSnackbar = backgroundSnackbar,
    onBackgroundOnImage = onBackgroundOnImage,
    overlayBackgroundOnImage = overlayBackgroundOnImage,
    highLightEmbedBackground = highLightEmbedBackground,
    highLightEmbedBorder = highLightEmbedBorder,
    evenRowBackground = evenRowBackground,
    oddRowBackground = oddRowBackground,
    oddRowText = oddRowText,
    evenRowText = evenRowText,
    borderPrimary = borderPrimary,
    backgroundOverlay = backgroundOverlay,
    textOnBackgroundOverlay = textOnBackgroundOverlay
)

/**
 * The light defaults use white surfaces, gray32 body text, gray50 captions, and black app bar text
 * and icons. The brand, hyperLink, gray800 dark background, image overlays and snackbar color
 * match the dark scheme. Table rows alternate white and gray20, both with gray32 text, and
 * backgroundOverlay is gray32 rather than black at 0.9 alpha.
 */
@Suppress("LongParameterList")
@Composable
fun articleLightColorScheme(
    primary: Color = Color.brand,
    indicatorDisabled: Color = Color.gray100,
    primaryBackground: Color = Color.White,
    secondaryBackground: Color = Color.gray100,
    primaryText: Color = Color.gray32,
    captionText: Color = Color.gray50,
    appBarText: Color = Color.Black,
    appBarIcon: Color = Color.Black,
    linkText: Color = Color.hyperLink,
    primaryShimmer: Color = Color.gray150,
    darkBackground: Color = Color.gray800,
    onDarkBackground: Color = Color.White,
    primaryImageTintColor: Color = Color.Black,
    backgroundOnImage: Color = Color.Black.copy(alpha = 0.7f),
    backgroundSnackbar: Color = Color.gray150,
    onBackgroundOnImage: Color = Color.White,
    overlayBackgroundOnImage: Color = Color.Black.copy(alpha = 0.75f),
    galleryBackground: Color = Color.gray0D,
    highLightEmbedBackground: Color = Color.White,
    highLightEmbedBorder: Color = Color.White,
    evenRowBackground :Color= Color.White,
    oddRowBackground :Color= Color.gray20,
    evenRowText :Color = Color.gray32,
    oddRowText :Color = Color.gray32,
    borderPrimary: Color = Color.gray150,
    backgroundOverlay: Color = Color.gray32.copy(alpha = 0.9f),
    textOnBackgroundOverlay: Color = Color.White
): ArticleColorScheme = ArticleColorScheme(
    primary = primary,
    indicatorDisabled = indicatorDisabled,
    primaryBackground = primaryBackground,
    secondaryBackground = secondaryBackground,
    primaryText = primaryText,
    captionText = captionText,
    appBarText = appBarText,
    appBarIcon = appBarIcon,
    linkText = linkText,
    primaryShimmer = primaryShimmer,
    darkBackground = darkBackground,
    onDarkBackground = onDarkBackground,
    galleryBackground = galleryBackground,
    primaryImageTintColor = primaryImageTintColor,
    backgroundOnImage = backgroundOnImage,
    backgroundSnackbar = backgroundSnackbar,
    onBackgroundOnImage = onBackgroundOnImage,
    overlayBackgroundOnImage = overlayBackgroundOnImage,
    highLightEmbedBackground = highLightEmbedBackground,
    highLightEmbedBorder = highLightEmbedBorder,
    evenRowBackground = evenRowBackground,
    oddRowBackground = oddRowBackground,
    oddRowText = oddRowText,
    evenRowText = evenRowText,
    borderPrimary = borderPrimary,
    backgroundOverlay = backgroundOverlay,
    textOnBackgroundOverlay = textOnBackgroundOverlay
)
