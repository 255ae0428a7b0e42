/*
 * Gives each pager page a way to know whether it is the pager's current page, through a
 * composition local that reports inactive when nothing provides it.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

internal val LocalPagerPageState = compositionLocalOf { defaultPagerPageState() }

/**
 * With currentPage 2, page 2 gives isActivePage true and page 1 gives false.
 */
internal fun pagerPageStateFor(pagerState: PagerState, page: Int) = PagerPageState(isActivePage = pagerState.currentPage == page)
private fun defaultPagerPageState(): PagerPageState = PagerPageState(isActivePage = false)

@Composable
internal fun PagerState.rememberHorizontalPagerState(page: Int): State<PagerPageState> {
    val pagerState = this
    // Keying on both values rebuilds the derived state when the pager or page changes. Inside it,
    // currentPage is read, so the result is recomputed when the pager settles on another page.
    return remember(pagerState, page) {
        derivedStateOf {
            pagerPageStateFor(pagerState, page)
        }
    }
}
