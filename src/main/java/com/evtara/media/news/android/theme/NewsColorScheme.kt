package com.evtara.media.news.android.theme

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class NewsColorScheme(
    // branding
    val brandColor: Color = Color.Unspecified,

    // background
    val backgroundPrimary: Color = Color.Unspecified,
    val backgroundDataAndHighlight: Color = Color.Unspecified,
    val backgroundTag: Color = Color.Unspecified,
    val backgroundMarket: Color = Color.Unspecified,
    val backgroundTimestamp: Color = Color.Unspecified,
    val backgroundUpNext: Color = Color.Unspecified,
    val backgroundPlayButton: Color = Color.Unspecified,
    val backgroundBreakingNews: Color = Color.Unspecified,
    val backgroundErrorBanner: Color = Color.Unspecified,
    val backgroundPillOverImage: Color = Color.Unspecified,
    val backgroundScrolledHeader: Color = Color.Unspecified,
    val backgroundNav: Color = Color.Unspecified,
    val backgroundSplash: Color = Color.Unspecified,
    val backgroundCrossPromotion: Color = Color.Unspecified,
    val backgroundGalleryCounter: Color = Color.Unspecified,
    val backgroundGallery: Color = Color.Unspecified,

    // text
    val textPrimary: Color = Color.Unspecified,
    val textCaption: Color = Color.Unspecified,
    val textSecondary: Color = Color.Unspecified,
    val textTagAndDuration: Color = Color.Unspecified,
    val textTitle: Color = Color.Unspecified,
    val textHyperlink: Color = Color.Unspecified,
    val textPositive: Color = Color.Unspecified,
    val textNegative: Color = Color.Unspecified,
    val textBodyCopy: Color = Color.Unspecified,
    val textNavSelected: Color = Color.Unspecified,
    val textNavUnselected: Color = Color.Unspecified,
    val textOnPillOverImage: Color = Color.Unspecified,
    val textOnTag: Color = Color.Unspecified,
    val textCrossPromotion: Color = Color.Unspecified,
    val textOnGalleryCounter: Color = Color.Unspecified,

    // border
    val borderPrimary: Color = Color.Unspecified,
    val borderSecondary: Color = Color.Unspecified,
    val borderButton: Color = Color.Unspecified,
    val borderButtonUnselected: Color = Color.Unspecified,
    val borderButtonSelected: Color = Color.Unspecified,
    val borderChartAndAd: Color = Color.Unspecified,
    val borderBottomNav: Color? = null,
    val borderBreakingNews: Color = Color.Unspecified,
    val borderCallToAction: Color = Color.Unspecified,

    // image
    val imagePrimary: Color = Color.Unspecified,
    val imageBookmarkTint: Color = Color.Unspecified,
    val imagePrimaryAlternate: Color = Color.Unspecified,
    val imageBottomNavIcon: Color = Color.Unspecified,
    val imageNavIcon: Color = Color.Unspecified,
    val imageBottomNavSelected: Color = Color.Unspecified,
    val imagePositive: Color = Color.Unspecified,
    val imageNegative: Color = Color.Unspecified,
    val imageOutsideToggle: Color = Color.Unspecified,
    val imageInsideToggle: Color = Color.Unspecified,
    val imageSplashLoading: Color = Color.Unspecified,

    // basic
    val dividerPrimary: Color = Color.Unspecified,
    val dividerSecondary: Color = Color.Unspecified,
    val onBackgroundBreakingNews: Color = Color.Unspecified,
    val onBackgroundErrorBanner: Color = Color.Unspecified,
    val shimmerPrimary: Color = Color.Unspecified,
) {

    // Built once at construction, not per read. The arguments are, in order, container, content,
    // disabled container and disabled content; disabled states reuse the enabled colors at half
    // alpha (0.5f).
    val filledButtonColors: ButtonColors = ButtonColors(
        borderButton,
        textTagAndDuration,
        borderButton.copy(alpha = 0.5f),
        textTagAndDuration.copy(alpha = 0.5f),
    )

    // The getter is @Composable because TopAppBarDefaults.topAppBarColors is, and it builds a new
    // value on every read. Navigation and action icons share textPrimary.
    val appBarColors: TopAppBarColors
        @Composable
        get() = TopAppBarDefaults.topAppBarColors(
            containerColor = backgroundPrimary,
            scrolledContainerColor = backgroundScrolledHeader,
            navigationIconContentColor = textPrimary,
            titleContentColor = textTitle,
            actionIconContentColor = textPrimary,
        )

    // Text, leading icon and trailing icon all use textPrimary; disabled colors stay at the
    // MenuDefaults values.
    val menuItemColors: MenuItemColors
        @Composable
        get() = MenuDefaults.itemColors(
            textPrimary,
            textPrimary,
            textPrimary,
        )

}
