/*
 * Holds the icon, title and message shown when no bookmarks exist.
 */
package com.evtara.media.news.viewmodel.article.bookmarks.empty

import com.dralanor.pilot.components.content.PilotLocalImageContent

data class EmptyBookmarksContent(
    val icon: PilotLocalImageContent,
    val title: String,
    val message: String
)
