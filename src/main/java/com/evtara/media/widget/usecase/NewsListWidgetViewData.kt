/*
 * Whole news list widget state: its items, the last-update time as text and as an instant, and the
 * brand.
 */
package com.evtara.media.widget.usecase

import com.evtara.media.news.base.bootstrap.NewsBrand

import kotlin.time.Instant

data class NewsListWidgetViewData(
    val items: List<NewsListWidgetItemViewData>,
    val updatedDateTime: String?,
    val updatedDateTimeInstant: Instant?,
    val currentBrand: NewsBrand
)
