/*
 * Exposes the bookmarks widget's content as a StateFlow that observers can read and collect.
 */
package com.evtara.media.news.viewmodel.article.bookmarks.widget

import kotlinx.coroutines.flow.StateFlow

data class MyBookmarksWidget(
    val content: StateFlow<MyBookmarksWidgetContent>,
)
