/*
 * Handles the news list refresh click. It fetches the view model from Koin, asks Glance to redraw
 * this widget instance, then calls the view model's refresh.
 */
package com.evtara.media.news.android.widget.components

import android.content.Context

import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

import com.evtara.media.news.android.widget.news.newslist.NewsListWidget
import com.evtara.media.widget.viewmodel.newslist.NewsListWidgetViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class WidgetActionRefreshNewsList : ActionCallback, KoinComponent {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        // Resolved from Koin on each click, because Glance creates ActionCallback classes itself
        // rather than injecting them.
        val viewModel = get<NewsListWidgetViewModel>()
        NewsListWidget().update(context, glanceId)
        viewModel.refresh()
    }
}
