/*
 * Defines the app's color theme as one immutable set of color roles derived from a small set of
 * design tokens, and adapts those roles to Material 3 component color objects. A brand scheme
 * supplies tokens such as primary, surface and error. Most roles not passed explicitly default to
 * a token, or to black or white picked by contentColor against surface. filledButtonColors is
 * built once when the scheme is constructed, while appBarColors and menuItemColors are composable
 * getters rebuilt on each read and so can be used only inside composition. The file-level opt-in
 * covers the experimental Material 3 top app bar API.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Defaults may refer only to parameters declared earlier, so a new role that defaults to a token
 * must be declared after that token. Overriding a token changes every role that defaults to it
 * unless the role is passed too; for example, passing only primary = red makes brandColor,
 * textHyperlink, borderButton and imageBookmarkTint red. Tokens left unset stay Color.Unspecified,
 * and so do the roles that depend on them. borderBottomNav is the only nullable role and defaults
 * to null rather than to a token.
 */
@Immutable
class NewsColorScheme(
    // design tokens: the brand schemes set these, and the roles below default to them
    val primary: Color = Color.Unspecified,
    val onPrimary: Color = Color.Unspecified,
    val primaryContainer: Color = Color.Unspecified,
    val onPrimaryContainer: Color = Color.Unspecified,
    val secondaryContainer: Color = Color.Unspecified,
    val onSecondaryContainer: Color = Color.Unspecified,
    val secondaryOutline: Color = Color.Unspecified,
    val onSecondaryOutline: Color = Color.Unspecified,
    val error: Color = Color.Unspecified,
    val onError: Color = Color.Unspecified,
    val negative: Color = Color.Unspecified,
    val onNegative: Color = Color.Unspecified,
    val tonal: Color = Color.Unspecified,
    val onTonal: Color = Color.Unspecified,
    val secondaryTonal: Color = Color.Unspecified,
    val scrim: Color = Color.Unspecified,
    val shareContainer: Color = Color.Unspecified,
    val transparent: Color = Color.Unspecified,
    val surface: Color = Color.Unspecified,
    val surfaceContainer: Color = Color.Unspecified,
    val fixedLight: Color = Color.Unspecified,
    val fixedHeader: Color = Color.Unspecified,
    val fixedFooter: Color = Color.Unspecified,
    val positiveContainer: Color = Color.Unspecified,
    val onPositiveContainer: Color = Color.Unspecified,
    val onPositiveNavigationContainer: Color = Color.Unspecified,
    val positive: Color = Color.Unspecified,
    val onPositive: Color = Color.Unspecified,
    val icon: Color = Color.Unspecified,
    val fixedHeaderFooter: Color = Color.Unspecified,
    val fixedContainer: Color = Color.Unspecified,
    val onFixedContainer: Color = Color.Unspecified,
    val onFixedSecondaryContainer: Color = Color.Unspecified,
    val onFixedNavigationContainer: Color = Color.Unspecified,
    val fixedPositive: Color = Color.Unspecified,
    val secondaryTonalContainer: Color = Color.Unspecified,
    val onSecondaryTonalContainer: Color = Color.Unspecified,
    val onSecondaryError: Color = Color.Unspecified,
    val secondaryOutlineContainer: Color = Color.Unspecified,
    val outlineVariant: Color = Color.Unspecified,
    val onSecondaryOutlineContainer: Color = Color.Unspecified,
    val secondaryErrorContainer: Color = Color.Unspecified,
    val onSecondaryErrorContainer: Color = Color.Unspecified,
    val secondaryPrimaryContainer: Color = Color.Unspecified,
    val secondaryContainerText: Color = Color.Unspecified,
    val onContainer: Color = Color.Unspecified,
    val onNavigationContainer: Color = Color.Unspecified,
    val onNavigationContainerText: Color = Color.Unspecified,
    val onErrorContainer: Color = Color.Unspecified,
    val onPrimaryContainerText: Color = Color.Unspecified,
    val tertiaryText: Color = Color.Unspecified,
    val secondaryText: Color = Color.Unspecified,
    val onPrimaryNavigationContainer: Color = Color.Unspecified,
    val secondaryTextIcon: Color = Color.Unspecified,
    val positiveHeadingText: Color = Color.Unspecified,
    val onFixedLight: Color = Color.Unspecified,
    val headingText: Color = Color.Unspecified,

    // branding
    val brandColor: Color = primary,

    // background
    val backgroundPrimary: Color = surface,
    val backgroundDataAndHighlight: Color = surfaceContainer,
    val backgroundTag: Color = primary,
    val backgroundMarket: Color = surfaceContainer,
    val backgroundTimestamp: Color = scrim,
    val backgroundUpNext: Color = surfaceContainer,
    val backgroundPlayButton: Color = primary,
    val backgroundBreakingNews: Color = error,
    val backgroundErrorBanner: Color = error,
    val backgroundPillOverImage: Color = scrim,
    val backgroundScrolledHeader: Color = surfaceContainer,
    val backgroundNav: Color = surface,
    val backgroundSplash: Color = fixedHeader,
    val backgroundCrossPromotion: Color = primaryContainer,
    val backgroundGalleryCounter: Color = scrim,
    val backgroundGallery: Color = scrim,

    // text
    val textPrimary: Color = contentColor(surface),
    val textCaption: Color = contentColor(surface),
    val textSecondary: Color = contentColor(surface, alpha = 0.7f),
    val textTagAndDuration: Color = onPrimary,
    val textTitle: Color = contentColor(surface),
    val textHyperlink: Color = primary,
    val textPositive: Color = positiveContainer,
    val textNegative: Color = error,
    val textBodyCopy: Color = contentColor(surface),
    val textNavSelected: Color = primary,
    val textNavUnselected: Color = contentColor(surface, alpha = 0.7f),
    val textOnPillOverImage: Color = onFixedContainer,
    val textOnTag: Color = onPrimary,
    val textCrossPromotion: Color = onPrimaryContainer,
    val textOnGalleryCounter: Color = onFixedContainer,
    val textCta: Color = primary,

    // border
    val borderPrimary: Color = outlineVariant,
    val borderSecondary: Color = outlineVariant,
    val borderButton: Color = primary,
    val borderButtonUnselected: Color = outlineVariant,
    val borderButtonSelected: Color = primary,
    val borderChartAndAd: Color = outlineVariant,
    val borderBottomNav: Color? = null,
    val borderBreakingNews: Color = error,
    val borderCallToAction: Color = primary,

    // image
    val imagePrimary: Color = contentColor(surface),
    val imageBookmarkTint: Color = primary,
    val imagePrimaryAlternate: Color = onPrimary,
    val imageBottomNavIcon: Color = contentColor(surface),
    val imageNavIcon: Color = contentColor(surface),
    val imageBottomNavSelected: Color = primary,
    val imagePositive: Color = positiveContainer,
    val imageNegative: Color = error,
    val imageOutsideToggle: Color = primary,
    val imageInsideToggle: Color = onPrimary,
    val imageSplashLoading: Color = headingText,
    val imageTertiary: Color = contentColor(surface, alpha = 0.7f),

    // basic
    val dividerPrimary: Color = outlineVariant,
    val dividerSecondary: Color = outlineVariant,
    val onBackgroundBreakingNews: Color = onFixedContainer,
    val onBackgroundErrorBanner: Color = onFixedContainer,
    val shimmerPrimary: Color = outlineVariant,
    val primaryColor: Color = primary,
) {

    // Arguments are positional: container, content, disabled container, disabled content. Enabled
    // buttons fill with borderButton and draw text in textTagAndDuration (onPrimary by default),
    // and disabled buttons use the same pair at half alpha. As a plain initializer it is fixed at
    // construction from the constructor values.
    val filledButtonColors: ButtonColors = ButtonColors(
        borderButton,
        textTagAndDuration,
        borderButton.copy(alpha = 0.5f),
        textTagAndDuration.copy(alpha = 0.5f),
    )

    // The getter builds a new object on every read. The container switches from backgroundPrimary
    // to backgroundScrolledHeader once content scrolls under the bar. Colors not passed here come
    // from the Material defaults.
    val appBarColors: TopAppBarColors
        // The annotation limits reads of this property to composable code, because the defaults it
        // calls are themselves composable.
        @Composable
        get() = TopAppBarDefaults.topAppBarColors(
            containerColor = backgroundPrimary,
            scrolledContainerColor = backgroundScrolledHeader,
            navigationIconContentColor = textPrimary,
            titleContentColor = textTitle,
            actionIconContentColor = textPrimary,
        )

    // Positional arguments set the text, leading icon and trailing icon all to textPrimary.
    // Disabled item colors keep the MenuDefaults values.
    val menuItemColors: MenuItemColors
        @Composable
        get() = MenuDefaults.itemColors(
            textPrimary,
            textPrimary,
            textPrimary,
        )

}

/**
 * Black or white, whichever contrasts more with the scheme's surface (the two contrast equally at
 * a relative luminance of 0.179), so text and icons stay readable. An unspecified surface leaves
 * the color unspecified.
 */
private fun contentColor(surface: Color, alpha: Float = 1f): Color = when {
    // This check comes first so that an unset surface yields an unset color instead of being
    // ranked by luminance.
    surface == Color.Unspecified -> Color.Unspecified
    // Strictly greater, so a surface at exactly 0.179 gets white. A white surface (luminance 1.0)
    // gives black, and a dark surface at 0.05 gives white. With alpha 0.7, as used for
    // textSecondary, the result on a white surface is black at 70% opacity.
    surface.luminance() > 0.179f -> Color.Black.copy(alpha = alpha)
    else -> Color.White.copy(alpha = alpha)
}
