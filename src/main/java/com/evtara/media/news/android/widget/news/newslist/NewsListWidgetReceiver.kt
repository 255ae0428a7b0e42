/*
 * Receiver that routes system app-widget broadcasts to a NewsListWidget created together with it.
 */
package com.evtara.media.news.android.widget.news.newslist

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import org.koin.core.component.KoinComponent

class NewsListWidgetReceiver : GlanceAppWidgetReceiver(), KoinComponent {
    override val glanceAppWidget: GlanceAppWidget = NewsListWidget()
}
