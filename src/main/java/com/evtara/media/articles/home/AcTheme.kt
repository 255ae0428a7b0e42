package com.evtara.media.articles.home

import androidx.compose.runtime.Composable
import com.evtara.media.articles.ui.theme.ArticleTheme

/**
 * The articles' own look (the stock article theme) for the article reader, unless its host gives
 * one (AcMainActivity.overrideTheme).
 */
@Composable
fun AcTheme(content: @Composable () -> Unit) {
    ArticleTheme(content = content)
}
