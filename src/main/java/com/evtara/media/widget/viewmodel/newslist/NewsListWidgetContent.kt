/*
 * Holds everything a news list widget shows: a tappable title and two logos, the last update as
 * text and epoch seconds, an optional refresh button, the list state and the widget's deeplink.
 */
package com.evtara.media.widget.viewmodel.newslist

import com.evtara.media.widget.viewmodel.components.WidgetButton
import com.dralanor.pilot.components.content.PilotLocalImageContent

data class NewsListWidgetContent(
    val title: WidgetButton<String>,
    val logo: WidgetButton<PilotLocalImageContent>,
    val smallLogo: WidgetButton<PilotLocalImageContent>,
    val updatedDateTime: String?,
    val updatedDateTimeEpochSeconds: Long?,
    val refreshButton: WidgetButton<PilotLocalImageContent>?,
    val state: NewsListWidgetStateContent,
    val widgetDeeplink: String,
)
