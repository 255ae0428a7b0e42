/*
 * Answers the ArcXP data layer's bookmark check by passing it straight to the local bookmark
 * status repository.
 */
package com.evtara.media.articles.arcxp.service

import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBookmarkService
import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import org.koin.core.annotation.Single

@Single
class ArcXpDataBookmarkServiceImpl(
    private val bookmarkStatusRepository: AcBookmarkStatusRepository,
) : ArcXpDataBookmarkService {
    override fun isArticleBookmarked(articleId: String) = bookmarkStatusRepository.isArticleBookmarked(articleId)
}
