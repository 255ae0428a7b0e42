/*
 * Describes one news row: a remote thumbnail, a headline, an optional date text and epoch time,
 * and the action run on tap.
 */
package com.evtara.media.widget.viewmodel.newslist

import com.evtara.media.widget.viewmodel.components.WidgetAction
import com.evtara.media.widget.viewmodel.components.WidgetRemoteImage

data class NewsListWidgetItemContent(
    val thumbnail: WidgetRemoteImage,
    val title: String,
    val displayDate: String?,
    val timeAgoEpochSeconds: Long?,
    val action: WidgetAction,
)
