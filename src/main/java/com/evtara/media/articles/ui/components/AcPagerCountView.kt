package com.evtara.media.articles.ui.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.theme.ArticleTheme

/**
 * The pager's place among its pages, as "2 / 5" (the current page, from one, and the page count),
 * centred; it follows the pager as it settles on a page.
 */
@Composable
fun AcPagerCountView(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
) {
    Text(
        text = "${pagerState.currentPage + 1} / ${pagerState.pageCount}",
        modifier = modifier,
        color = ArticleTheme.colors.onBackgroundOnImage,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
        style = ArticleTheme.typography.primary,
    )
}
