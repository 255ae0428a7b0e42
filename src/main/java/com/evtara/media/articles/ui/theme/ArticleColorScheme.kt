/*
 * Holds the colors that article UI reads, as one immutable value. Every slot defaults to
 * Color.Unspecified, so a scheme built with no arguments carries no real colors. The builder
 * functions in the companion theme file fill the slots, a composition local passes the scheme down
 * the tree, and the class turns its own fields into Material3 top app bar colors.
 */
package com.evtara.media.articles.ui.theme

import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Color scheme for Article components
 */
@Immutable
class ArticleColorScheme(
    val primary: Color = Color.Unspecified,
    val indicatorDisabled: Color = Color.Unspecified,
    val primaryBackground: Color = Color.Unspecified,
    val secondaryBackground: Color = Color.Unspecified,
    val primaryText: Color = Color.Unspecified,
    val captionText: Color = Color.Unspecified,
    val appBarText: Color = Color.Unspecified,
    val appBarIcon: Color = Color.Unspecified,
    val linkText: Color = Color.Unspecified,
    val primaryShimmer: Color = Color.Unspecified,
    val darkBackground: Color = Color.Unspecified,
    val onDarkBackground: Color = Color.Unspecified,
    val galleryBackground: Color = Color.Unspecified,
    val primaryImageTintColor: Color = Color.Unspecified,
    val backgroundOnImage: Color = Color.Unspecified,
    val backgroundSnackbar :Color = Color.Unspecified,
    val onBackgroundOnImage: Color = Color.Unspecified,
    val overlayBackgroundOnImage: Color = Color.Unspecified,
    val highLightEmbedBackground: Color = Color.Unspecified,
    val highLightEmbedBorder: Color = Color.Unspecified,
    val evenRowBackground: Color = Color.Unspecified,
    val oddRowBackground :Color = Color.Unspecified,
    val oddRowText: Color = Color.Unspecified,
    val evenRowText :Color = Color.Unspecified,
    val borderPrimary : Color = Color.Unspecified,
    val backgroundOverlay: Color = Color.Unspecified,
    val textOnBackgroundOverlay: Color = Color.Unspecified,
) {

    /**
     * This must run inside composition because the Material3 defaults function is composable. The
     * same primaryBackground is used as both the resting and the scrolled container color, so the
     * bar keeps one color when content scrolls beneath it. Slots not passed here keep the
     * Material3 defaults.
     */
    @Composable
    fun topAppBarColors(): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = primaryBackground,
        scrolledContainerColor = primaryBackground,
        titleContentColor = appBarText,
        actionIconContentColor = appBarIcon,
    )
}
