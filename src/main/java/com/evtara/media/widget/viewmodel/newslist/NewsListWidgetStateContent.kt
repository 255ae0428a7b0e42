/*
 * Models the news list as exactly one of four states: only Data holds items, while Error and Empty
 * each hold a title and message, and Error also holds an icon.
 */
package com.evtara.media.widget.viewmodel.newslist

import com.dralanor.pilot.components.PilotImageResource

sealed interface NewsListWidgetStateContent {
    data class Data(val newsList: List<NewsListWidgetItemContent>) : NewsListWidgetStateContent
    data object Loading : NewsListWidgetStateContent
    data class Error(val title: String, val message: String, val icon: PilotImageResource) : NewsListWidgetStateContent
    data class Empty(val title: String, val message: String) : NewsListWidgetStateContent
}
