/*
 * Answers whether content items have been read, using stored sets of article and video IDs. Reads
 * and writes both lowercase the ID, so "AB12" and "ab12" count as the same item. Galleries and
 * feed links are never reported as read, and only articles and videos can be marked.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.repository.ContentId
import com.evtara.media.news.repository.ContentReadStatusRepository
import com.evtara.media.news.repository.StorageRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.core.annotation.Single

@Single
class ContentReadStatusRepositoryImpl(
    private val storageRepository: StorageRepository,
) : ContentReadStatusRepository {
    override fun isContentRead(contentIds: List<ContentId>): Flow<List<Boolean>> {
        val articleIdsFlow = storageRepository.articleIdsReadFlow
        val videoIdsFlow = storageRepository.videoIdsReadFlow

        // combine emits again whenever either stored set changes, and the result keeps the order
        // of contentIds. For example, [Article("AB"), Gallery] with stored articles {"ab"} yields
        // [true, false]. An empty contentIds yields empty lists, and identical lists are
        // suppressed.
        return combine(articleIdsFlow, videoIdsFlow) { articleIdsRead, videoIdsRead ->
            contentIds.map { id ->
                when (id) {
                    is ContentId.Article -> articleIdsRead.contains(
                        id.id.lowercase(),
                    )

                    is ContentId.Video -> videoIdsRead.contains(
                        id.id.lowercase(),
                    )

                    is ContentId.FeedLink,
                    is ContentId.Gallery,
                    -> false
                }
            }
        }.distinctUntilChanged()
    }

    /**
     * Gives a one-time answer from the current stored sets and does not follow later changes.
     */
    override fun isContentRead(contentId: ContentId): Boolean {
        return when (contentId) {
            is ContentId.Article -> storageRepository.articleIdsRead.contains(
                contentId.id.lowercase(),
            )

            is ContentId.Video -> storageRepository.videoIdsRead.contains(
                contentId.id.lowercase(),
            )

            is ContentId.Gallery,
            is ContentId.FeedLink,
            -> false
        }
    }

    /**
     * The stored ID is added only when its lowercased form is not already present.
     */
    override fun markArticleAsRead(articleId: String) {
        if (!storageRepository.articleIdsRead.contains(articleId.lowercase())) {
            storageRepository.articleIdsRead += articleId.lowercase()
        }
    }

    override fun markVideoAsRead(videoId: String) {
        if (!storageRepository.videoIdsRead.contains(videoId.lowercase())) {
            storageRepository.videoIdsRead += videoId.lowercase()
        }
    }
}
