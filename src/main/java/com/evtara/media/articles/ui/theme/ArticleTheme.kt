/*
 * Gives composables one entry point to the current article colors, dimensions and typography, each
 * read from its composition local, so values follow the nearest ArticleTheme provider.
 */
package com.evtara.media.articles.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object ArticleTheme {
    val colors: ArticleColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalArticleColors.current

    val dimensions: ArticleDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalArticleDimensions.current

    val typography: ArticleTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalArticleTypography.current
}
