/*
 * Holds a single reusable composable lambda that wraps any given content in ArticleTheme styling.
 */
package com.evtara.media.articles.home

import androidx.compose.runtime.Composable
import com.evtara.media.articles.ui.theme.ArticleTheme

object ComposableSingletonsAcMainActivityKt {
    val themedContentLambda: @Composable ((@Composable () -> Unit)) -> Unit = { content ->
        ArticleTheme(content = content)
    }
}
