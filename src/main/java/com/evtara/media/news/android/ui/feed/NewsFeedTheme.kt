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
import com.evtara.media.news.android.theme.gray15
import com.evtara.media.news.android.theme.gray50
import com.evtara.media.news.base.bootstrap.NewsBrand

@Composable
internal fun NewsFeedTheme(brand: NewsBrand? = BuildConfig.BRAND, content: @Composable () -> Unit) {
    // Both schemes are built on every call and passed together. All three text roles share the
    // alternate family and differ only in weight: Normal, Bold, ExtraBold.
    FeedTheme(
        colorSchemeLight = newsFeedLightColorScheme(),
        colorSchemeDark = newsFeedDarkColorScheme(),
        typography = feedTypography(
            body = TextStyle(
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontFamily = alternate,
            ),
            headline = TextStyle(
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontFamily = alternate,
            ),
            display = TextStyle(
                fontWeight = FontWeight.ExtraBold,
                fontStyle = FontStyle.Normal,
                fontFamily = alternate,
            ),
        ),
        content = content,
    )
}

@Composable
fun newsFeedLightColorScheme(): FeedColorScheme {
    // Reads the current NewsTheme colors, so every slot except the two fixed colors follows
    // whatever that theme holds at composition time.
    val colors = NewsTheme.colors
    // offset reuses borderSecondary, so changing that border color also changes the offset color.
    return FeedColorScheme(
        brand = colors.brandColor,
        onBrand = colors.textTitle,
        primaryBackground = colors.backgroundPrimary,
        secondaryBackground = Color.White,
        tertiaryBackground = colors.backgroundDataAndHighlight,
        primaryText = colors.textPrimary,
        secondaryText = colors.textSecondary,
        primaryBorder = colors.borderPrimary,
        secondaryBorder = colors.borderSecondary,
        offset = colors.borderSecondary,
        tagDividerOutline = Color.gray15,
        onDarkBackground = colors.textTagAndDuration,
        videoControlsBackground = colors.backgroundTimestamp,
        accent = colors.textNegative,
        placeholder = colors.imagePrimary,
    )
}

@Composable
fun newsFeedDarkColorScheme(): FeedColorScheme {
    val colors = NewsTheme.colors
    // Matches the light scheme except for secondaryBackground (Black instead of White) and
    // tagDividerOutline (gray50 instead of gray15); keep the other slots in sync.
    return FeedColorScheme(
        brand = colors.brandColor,
        onBrand = colors.textTitle,
        primaryBackground = colors.backgroundPrimary,
        secondaryBackground = Color.Black,
        tertiaryBackground = colors.backgroundDataAndHighlight,
        primaryText = colors.textPrimary,
        secondaryText = colors.textSecondary,
        primaryBorder = colors.borderPrimary,
        secondaryBorder = colors.borderSecondary,
        offset = colors.borderSecondary,
        tagDividerOutline = Color.gray50,
        onDarkBackground = colors.textTagAndDuration,
        videoControlsBackground = colors.backgroundTimestamp,
        accent = colors.textNegative,
        placeholder = colors.imagePrimary,
    )
}
