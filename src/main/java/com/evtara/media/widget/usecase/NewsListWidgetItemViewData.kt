/*
 * Immutable row data for one news item shown in the list widget.
 */
package com.evtara.media.widget.usecase

data class NewsListWidgetItemViewData(
    val id: String,
    val title: String,
    val displayDate: String?,
    val timeAgoEpochSeconds: Long?,
    val image: WidgetRemoteImageViewData
)
