/*
 * Declares what a news-list widget relies on: a state flow of content for an image size and
 * optional size, a one-off suspend fetch, a refresh and a placeholder.
 */
package com.evtara.media.widget.viewmodel.newslist

import com.evtara.media.widget.usecase.WidgetImageSize
import kotlinx.coroutines.flow.StateFlow

interface NewsListWidgetViewModel {
    fun newsList(imageSize: WidgetImageSize, size: Int? = null): StateFlow<NewsListWidgetContent>
    suspend fun fetchNewsList(imageSize: WidgetImageSize, size: Int): NewsListWidgetContent?
    suspend fun refresh()
    fun placeholder(): NewsListWidgetContent
}
