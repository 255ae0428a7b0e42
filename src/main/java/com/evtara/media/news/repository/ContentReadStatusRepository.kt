/*
 * Tracks read state: articles and videos are marked by plain id, while queries accept any
 * ContentId kind.
 */
package com.evtara.media.news.repository

import kotlinx.coroutines.flow.Flow

interface ContentReadStatusRepository {

    fun markArticleAsRead(articleId: String)

    fun markVideoAsRead(videoId: String)

    fun isContentRead(contentIds: List<ContentId>): Flow<List<Boolean>>

    /**
     * Non-flow overload that answers for one id directly instead of a stream.
     */
    fun isContentRead(contentId: ContentId): Boolean
}
