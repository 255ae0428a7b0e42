/*
 * Groups the color roles of a Glance widget theme, one ColorProvider per role, into a single
 * object that can be passed around as one value. Callers build a scheme once through the
 * constructor with named arguments, giving only the roles they need. Because it is a plain class
 * rather than a data class, it has no copy function, and equality compares references, not colors.
 * To change a role, callers construct a new scheme and pass every role they want to keep again.
 */
package com.evtara.media.news.android.theme

import android.annotation.SuppressLint
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

@SuppressLint("RestrictedApi")
@Immutable
class NewsWidgetColorScheme(
    val backgroundPrimary: ColorProvider = ColorProvider(Color.Unspecified),
    val backgroundDataAndHighlight: ColorProvider = ColorProvider(Color.Unspecified),
    val backgroundTag: ColorProvider = ColorProvider(Color.Unspecified),
    val backgroundMarket: ColorProvider = ColorProvider(Color.Unspecified),
    val backgroundTimestamp: ColorProvider = ColorProvider(Color.Unspecified),
    val backgroundUpNext: ColorProvider = ColorProvider(Color.Unspecified),
    val backgroundPlayButton: ColorProvider = ColorProvider(Color.Unspecified),
    val backgroundBreakingNews: ColorProvider = ColorProvider(Color.Unspecified),
    val backgroundPillOverImage: ColorProvider = ColorProvider(Color.Unspecified),
    val backgroundScrolledHeader: ColorProvider = ColorProvider(Color.Unspecified),
    val backgroundNav: ColorProvider = ColorProvider(Color.Unspecified),
    val textPrimary: ColorProvider = ColorProvider(Color.Unspecified),
    val textCaption: ColorProvider = ColorProvider(Color.Unspecified),
    val textSecondary: ColorProvider = ColorProvider(Color.Unspecified),
    val textTagAndDuration: ColorProvider = ColorProvider(Color.Unspecified),
    val textTitle: ColorProvider = ColorProvider(Color.Unspecified),
    val textHyperlink: ColorProvider = ColorProvider(Color.Unspecified),
    val textPositive: ColorProvider = ColorProvider(Color.Unspecified),
    val textNegative: ColorProvider = ColorProvider(Color.Unspecified),
    val textBodyCopy: ColorProvider = ColorProvider(Color.Unspecified),
    val textNavSelected: ColorProvider = ColorProvider(Color.Unspecified),
    val textNavUnselected: ColorProvider = ColorProvider(Color.Unspecified),
    val textOnPillOverImage: ColorProvider = ColorProvider(Color.Unspecified),
    val textOnTag: ColorProvider = ColorProvider(Color.Unspecified),
    val borderPrimary: ColorProvider = ColorProvider(Color.Unspecified),
    val borderSecondary: ColorProvider = ColorProvider(Color.Unspecified),
    val borderButton: ColorProvider = ColorProvider(Color.Unspecified),
    val borderButtonUnselected: ColorProvider = ColorProvider(Color.Unspecified),
    val borderButtonSelected: ColorProvider = ColorProvider(Color.Unspecified),
    val borderChartAndAd: ColorProvider = ColorProvider(Color.Unspecified),
    val imagePrimary: ColorProvider = ColorProvider(Color.Unspecified),
    val imagePrimaryAlternate: ColorProvider = ColorProvider(Color.Unspecified),
    val imageNavIcon: ColorProvider = ColorProvider(Color.Unspecified),
    val imageBottomNavSelected: ColorProvider = ColorProvider(Color.Unspecified),
    val imagePositive: ColorProvider = ColorProvider(Color.Unspecified),
    val imageNegative: ColorProvider = ColorProvider(Color.Unspecified),
    val imageOutsideToggle: ColorProvider = ColorProvider(Color.Unspecified),
    val imageInsideToggle: ColorProvider = ColorProvider(Color.Unspecified),
    val dividerPrimary: ColorProvider = ColorProvider(Color.Unspecified),
    val dividerSecondary: ColorProvider = ColorProvider(Color.Unspecified),
    val onBackgroundBreakingNews: ColorProvider = ColorProvider(Color.Unspecified),
    val shimmerPrimary: ColorProvider = ColorProvider(Color.Unspecified),
)
