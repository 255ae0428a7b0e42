/*
 * Models the bookmarks widget as one of two states: a titled list of bookmarked feed items, or an
 * empty-state placeholder.
 */
package com.evtara.media.news.viewmodel.article.bookmarks.widget

import com.evtara.media.news.viewmodel.article.bookmarks.empty.EmptyBookmarksContent
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent

/**
 * Because it is sealed, a when over it needs no else branch.
 */
sealed interface MyBookmarksWidgetContent {
    data class Data(
        val title: PilotButton<MyBookmarksDataTitleContent>,
        val bookmarkList: List<ArticleVideoFeedContent>,
    ) : MyBookmarksWidgetContent {
        /**
         * Image defaults to null, so a title can leave it out.
         */
        data class MyBookmarksDataTitleContent(
            val title: String,
            val bookmarkCount: LoadingText,
            val image: PilotLocalImageContent? = null,
        )
    }

    /**
     * Holds only empty-state content, with no title or list.
     */
    data class Empty(
        val empty: EmptyBookmarksContent,
    ) : MyBookmarksWidgetContent
}
