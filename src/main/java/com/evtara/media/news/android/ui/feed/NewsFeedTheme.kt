/*
 * Maps the news app's theme onto the feed library's FeedTheme. Light and dark FeedColorSchemes are
 * built by reading NewsTheme.colors slot by slot, and feedTypography is given three alternate text
 * styles. NewsFeedTheme wires these into FeedTheme around its content, so it must run where
 * NewsTheme.colors is available.
 */
package com.evtara.media.news.android.ui.feed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.evtara.media.feed.android.ui.theme.FeedColorScheme
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.android.ui.theme.feedTypography
import com.evtara.media.news.android.BuildConfig
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.theme.alternate
import com.evtara.media.news.base.bootstrap.NewsBrand

/**
 * Builds both color schemes on every call and leaves it to FeedTheme to choose between them.
 */
@Composable
internal fun NewsFeedTheme(brand: NewsBrand? = BuildConfig.BRAND, content: @Composable () -> Unit) {
    // Only the three alternate slots are set here, and they differ only in weight (Normal, Bold,
    // ExtraBold) on the alternate font family. Other typography comes from feedTypography's own
    // defaults.
    FeedTheme(
        lightFeedColors = newsFeedLightColorScheme(),
        darkFeedColors = newsFeedDarkColorScheme(),
        typography = feedTypography(
            alternate = TextStyle(
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontFamily = alternate,
            ),
            alternateBold = TextStyle(
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontFamily = alternate,
            ),
            alternateExtraBold = TextStyle(
                fontWeight = FontWeight.ExtraBold,
                fontStyle = FontStyle.Normal,
                fontFamily = alternate,
            ),
        ),
        content = content,
    )
}

/**
 * Several feed slots take NewsTheme text colors in non-text roles. For example, the live overlay
 * background uses textNegative, so changing those text colors also changes these backgrounds.
 */
@Composable
fun newsFeedLightColorScheme(): FeedColorScheme {
    // secondaryBackground is the one slot not taken from NewsTheme; it is fixed to White here.
    val colors = NewsTheme.colors
    // tertiaryBorder reuses borderSecondary, so changing that border color also changes it.
    return FeedColorScheme(
        primary = colors.brandColor,
        brandText = colors.textTitle,
        primaryBackground = colors.backgroundPrimary,
        secondaryBackground = Color.White,
        tertiaryBackground = colors.backgroundDataAndHighlight,
        primaryText = colors.textPrimary,
        secondaryText = colors.textSecondary,
        primaryBorder = colors.borderPrimary,
        secondaryBorder = colors.borderSecondary,
        tertiaryBorder = colors.borderSecondary,
        promoImageOverlayTextColor = colors.textTagAndDuration,
        promoImageOverlayBackgroundColor = colors.backgroundTimestamp,
        promoImageOverlayLiveBackgroundColor = colors.textNegative,
        primaryImageTintColor = colors.imagePrimary,
    )
}

/**
 * Reads NewsTheme.colors itself, so in dark mode the shared slots show whatever NewsTheme supplies
 * at that point in composition.
 */
@Composable
fun newsFeedDarkColorScheme(): FeedColorScheme {
    val colors = NewsTheme.colors
    // Matches the light scheme except for secondaryBackground (Black instead of White); keep the
    // other slots in sync.
    return FeedColorScheme(
        primary = colors.brandColor,
        brandText = colors.textTitle,
        primaryBackground = colors.backgroundPrimary,
        secondaryBackground = Color.Black,
        tertiaryBackground = colors.backgroundDataAndHighlight,
        primaryText = colors.textPrimary,
        secondaryText = colors.textSecondary,
        primaryBorder = colors.borderPrimary,
        secondaryBorder = colors.borderSecondary,
        tertiaryBorder = colors.borderSecondary,
        promoImageOverlayTextColor = colors.textTagAndDuration,
        promoImageOverlayBackgroundColor = colors.backgroundTimestamp,
        promoImageOverlayLiveBackgroundColor = colors.textNegative,
        primaryImageTintColor = colors.imagePrimary,
    )
}
