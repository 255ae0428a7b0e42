/*
 * Bookmarks and unbookmarks articles in the bookmark status repository and reports each change to
 * the analytics receiver. The repository is updated before analytics is called, so the bookmarked
 * id list sent along already reflects the change.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Named

@Factory
internal class AcBookmarkUseCaseImpl(
    private val bookmarkStatusRepository: AcBookmarkStatusRepository,
    @Named("ANALYTICS_RECEIVER") private val analyticsReceiver: AcAnalyticsReceiver,
) : AcBookmarkUseCase {
    override fun bookmarkArticle(articleId: String, title: String) {
        bookmarkStatusRepository.markArticleAsBookmarked(articleId)
        analyticsReceiver.onFavoriteArticleAdded(articleId, title, bookmarkStatusRepository.getCurrentBookmarkedArticleIds())
    }

    override fun isBookmarked(articleId: String): Boolean = bookmarkStatusRepository.isArticleBookmarked(articleId)

    /**
     * Null emissions from the repository are dropped, so collectors only see true or false.
     */
    override fun isBookmarkedFlow(articleId: String): Flow<Boolean> = bookmarkStatusRepository.isArticleBookmarkedFlow(articleId).filterNotNull()

    override fun unbookmarkArticle(articleId: String, title: String?) {
        bookmarkStatusRepository.unmarkArticleAsBookmarked(articleId)
        // Removal is reported to analytics only when a title is supplied.
        if (title != null) {
            analyticsReceiver.onFavoriteArticleRemoved(articleId, title, bookmarkStatusRepository.getCurrentBookmarkedArticleIds())
        }
    }
}
