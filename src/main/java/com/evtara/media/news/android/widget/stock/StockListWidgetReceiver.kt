/*
 * Connects the platform's widget broadcasts to Glance; each receiver instance creates its own
 * StockListWidget.
 */
package com.evtara.media.news.android.widget.stock

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import org.koin.core.component.KoinComponent

class StockListWidgetReceiver : GlanceAppWidgetReceiver(), KoinComponent {
    override val glanceAppWidget: GlanceAppWidget = StockListWidget()
}
