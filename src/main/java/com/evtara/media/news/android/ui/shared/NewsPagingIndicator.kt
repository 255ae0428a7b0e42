/*
 * Draws a row of rounded bars, one per pager page, and highlights the bar for the pager's current
 * page.
 */
package com.evtara.media.news.android.ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme

@Composable
fun NewsPagingIndicator(state: PagerState, modifier: Modifier = Modifier) {
    // Returning early means an empty or single-page pager shows nothing, and the caller's modifier
    // is not applied either.
    if (state.pageCount <= 1) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        repeat(state.pageCount) { iteration ->
            val shape = RoundedCornerShape(2.dp)
            // With 3 pages and currentPage 1, only the middle bar gets imagePrimary and the other
            // two get imageOutsideToggle.
            val color = if (state.currentPage == iteration) {
                NewsTheme.colors.imagePrimary
            } else {
                NewsTheme.colors.imageOutsideToggle
            }
            // Clip comes before background so the fill takes the 2dp rounded corners; 18dp bars
            // with 4dp gaps make 3 pages span 62dp.
            Box(
                modifier = Modifier
                    .clip(shape)
                    .background(color)
                    .width(18.dp)
                    .height(4.dp)
            )
        }
    }
}
