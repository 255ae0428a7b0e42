/*
 * Implements NativeWidgetService by asking Glance to refresh every placed instance of the matching
 * app widgets. The serialized configuration argument is not read here.
 */
package com.evtara.media.news.android.widget

import android.content.Context
import androidx.glance.appwidget.updateAll
import com.evtara.media.news.android.BuildConfig
import com.evtara.media.news.android.widget.news.newslist.NewsListWidget
import com.evtara.media.news.android.widget.news.singlenews.SingleNewsWidget
import com.evtara.media.news.android.widget.stock.StockListWidget
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.service.NativeWidgetService

class AndroidNativeWidgetService(
    private val context: Context
) : NativeWidgetService {

    override suspend fun updateStockWidget(serializedConfiguration: String) {
        // Stock widgets refresh only in the BNN brand build; other brands return without doing
        // anything.
        if (BuildConfig.BRAND == NewsBrand.BNN) {
            StockListWidget().updateAll(context)
        }
    }

    /**
     * Both the list widget and the single-article widget are refreshed here, one after the other.
     */
    override suspend fun updateTopNewsWidget(serializedConfiguration: String) {
        NewsListWidget().updateAll(context)
        SingleNewsWidget().updateAll(context)
    }
}
