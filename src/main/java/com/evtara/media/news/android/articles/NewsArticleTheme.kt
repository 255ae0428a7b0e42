package com.evtara.media.news.android.articles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.theme.articleDarkColorScheme
import com.evtara.media.articles.ui.theme.articleDimensions
import com.evtara.media.articles.ui.theme.articleLightColorScheme
import com.evtara.media.articles.ui.theme.articleTypography
import com.evtara.media.news.android.theme.NewsColorScheme
import com.evtara.media.news.android.theme.alternate
import com.evtara.media.news.android.theme.newsDarkColorScheme
import com.evtara.media.news.android.theme.newsLightColorScheme
import com.evtara.media.news.base.bootstrap.NewsBrand

/**
 * Resolves both the light and dark news schemes for the brand, so ArticleTheme holds one for each
 * mode.
 */
@Composable
fun NewsArticleTheme(brand: NewsBrand, content: @Composable () -> Unit) {
    ProvideArticleColorSchemes(
        lightScheme = newsLightColorScheme(brand),
        darkScheme = newsDarkColorScheme(brand),
        content = content
    )
}

/**
 * Maps news color roles onto article color roles. The light and dark schemes are built argument
 * for argument alike, so keep the two lists in sync.
 */
@Suppress("LongMethod")
@Composable
fun ProvideArticleColorSchemes(
    lightScheme: NewsColorScheme,
    darkScheme: NewsColorScheme,
    content: @Composable () -> Unit,
) {
    // Adds a bold style in the alternate font family to the article typography.
    val typography = articleTypography(
        alternateBold = TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = alternate
        )
    )

    // One news color feeds several article roles. categoryTag, sectionTag and sectionIndicatorBar
    // all use backgroundDataAndHighlight. Selected and unselected tabs both use textPrimary, so
    // color alone does not set them apart. bannerBackgroundColor keeps backgroundMarket but at 90%
    // opacity.
    val lightArticleScheme = articleLightColorScheme(
        brand = lightScheme.imagePrimary,
        background = lightScheme.backgroundPrimary,
        textPrimary = lightScheme.textPrimary,
        textSecondary = lightScheme.textCaption,
        textTitle = lightScheme.textTitle,
        purple = lightScheme.textHyperlink,
        categoryTag = lightScheme.backgroundDataAndHighlight,
        sectionTag = lightScheme.backgroundDataAndHighlight,
        buttonUnselected = lightScheme.borderButtonUnselected,
        networkBackground = lightScheme.backgroundPrimary,
        sectionIndicatorBar = lightScheme.backgroundDataAndHighlight,
        sectionsTabUnselected = lightScheme.textPrimary,
        sectionsTabSelected = lightScheme.textPrimary,
        sectionIndicatorBackgroundDivider = lightScheme.borderPrimary,
        bannerBackgroundColor = lightScheme.backgroundMarket.copy(alpha = 0.9f),
    )
    val darkArticleScheme = articleDarkColorScheme(
        brand = darkScheme.imagePrimary,
        background = darkScheme.backgroundPrimary,
        textPrimary = darkScheme.textPrimary,
        textSecondary = darkScheme.textCaption,
        textTitle = darkScheme.textTitle,
        purple = darkScheme.textHyperlink,
        categoryTag = darkScheme.backgroundDataAndHighlight,
        sectionTag = darkScheme.backgroundDataAndHighlight,
        buttonUnselected = darkScheme.borderButtonUnselected,
        networkBackground = darkScheme.backgroundPrimary,
        sectionIndicatorBar = darkScheme.backgroundDataAndHighlight,
        sectionsTabUnselected = darkScheme.textPrimary,
        sectionsTabSelected = darkScheme.textPrimary,
        sectionIndicatorBackgroundDivider = darkScheme.borderPrimary,
        bannerBackgroundColor = darkScheme.backgroundMarket.copy(alpha = 0.9f),
    )

    // Only the app bar top margin is set here, to 24dp.
    val articleDimensions = articleDimensions(
        appBarTopMargin = 24.dp,
    )

    ArticleTheme(
        lightColorScheme = lightArticleScheme,
        darkColorScheme = darkArticleScheme,
        typography = typography,
        dimensions = articleDimensions,
        content = content,
    )
}
