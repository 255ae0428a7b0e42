package com.evtara.media.articles.home

import androidx.compose.runtime.Stable

/**
 * Per-page state telling a pager page whether it is the active page.
 */
@Stable
class PagerPageState(val isActivePage: Boolean)
