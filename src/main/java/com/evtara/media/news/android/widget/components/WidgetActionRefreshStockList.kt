/*
 * Glance click action that redraws the given stock list widget instance and then asks the
 * Koin-provided stock list view model to refresh.
 */
package com.evtara.media.news.android.widget.components

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.evtara.media.news.android.widget.stock.StockListWidget
import com.evtara.media.widget.viewmodel.stocklist.StockListWidgetViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class WidgetActionRefreshStockList : ActionCallback, KoinComponent {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val viewModel: StockListWidgetViewModel = get()
        // The redraw is awaited before refresh() is called, so it shows the state held before the
        // refresh.
        StockListWidget().update(context, glanceId)
        viewModel.refresh()
    }
}
