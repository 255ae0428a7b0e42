/*
 * Builds the article module's Compose theme from the news app's brand colors. NewsArticleTheme
 * takes the brand's light and dark news schemes and hands them to ProvideArticleColorSchemes. That
 * function maps news color roles onto article roles for both modes, adds a bold style in the
 * alternate font, and keeps default dimensions. It then wraps the content in ArticleTheme, which
 * receives both schemes.
 */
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

@Composable
fun NewsArticleTheme(brand: NewsBrand, content: @Composable () -> Unit) {
    ProvideArticleColorSchemes(
        lightScheme = newsLightColorScheme(brand),
        darkScheme = newsDarkColorScheme(brand),
        content = content
    )
}

@Suppress("LongMethod")
@Composable
fun ProvideArticleColorSchemes(
    lightScheme: NewsColorScheme,
    darkScheme: NewsColorScheme,
    content: @Composable () -> Unit,
) {
    // Only alternateBold is set, using the app's alternate font at bold weight; the other article
    // text styles keep their defaults.
    val typography = articleTypography(
        alternateBold = TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = alternate
        )
    )

    // The article roles take the matching news colors; the snackbar keeps backgroundMarket but at
    // 90% opacity. Roles left out keep the article scheme's defaults.
    val lightArticleScheme = articleLightColorScheme(
        primary = lightScheme.imagePrimary,
        primaryBackground = lightScheme.backgroundPrimary,
        primaryText = lightScheme.textPrimary,
        captionText = lightScheme.textCaption,
        appBarText = lightScheme.textTitle,
        linkText = lightScheme.textHyperlink,
        indicatorDisabled = lightScheme.borderButtonUnselected,
        secondaryBackground = lightScheme.backgroundPrimary,
        borderPrimary = lightScheme.borderPrimary,
        backgroundSnackbar = lightScheme.backgroundMarket.copy(alpha = 0.9f),
    )
    // The dark mapping repeats the light one role for role, so a change to one mapping needs the
    // same change here to keep both modes in step. Both primaryBackground and secondaryBackground
    // take backgroundPrimary, so the two article backgrounds share one color.
    val darkArticleScheme = articleDarkColorScheme(
        primary = darkScheme.imagePrimary,
        primaryBackground = darkScheme.backgroundPrimary,
        primaryText = darkScheme.textPrimary,
        captionText = darkScheme.textCaption,
        appBarText = darkScheme.textTitle,
        linkText = darkScheme.textHyperlink,
        indicatorDisabled = darkScheme.borderButtonUnselected,
        secondaryBackground = darkScheme.backgroundPrimary,
        borderPrimary = darkScheme.borderPrimary,
        backgroundSnackbar = darkScheme.backgroundMarket.copy(alpha = 0.9f),
    )

    // The article dimensions keep their defaults.
    val articleDimensions = articleDimensions()

    ArticleTheme(
        lightScheme = lightArticleScheme,
        darkScheme = darkArticleScheme,
        typography = typography,
        dimensions = articleDimensions,
        content = content,
    )
}
