/*
 * Connects the platform's widget broadcasts to a SingleNewsWidget instance.
 */
package com.evtara.media.news.android.widget.news.singlenews

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import org.koin.core.component.KoinComponent

class SingleNewsWidgetReceiver : GlanceAppWidgetReceiver(), KoinComponent {
    /**
     * Glance delegates updates and rendering to this instance.
     */
    override val glanceAppWidget: GlanceAppWidget = SingleNewsWidget()
}
