/*
 * Turns the newest item of a remote collection into a breaking-news banner for a given target. It
 * hides the banner when that target has already seen the same article id. The message flow
 * combines a one-item collection fetch with a stored map from target id to the last article id
 * seen. A banner's dismiss callback writes its id into that map through
 * breakingNewsMessageConsumed. refresh re-fetches the same one-item collection.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.arcxp.data.repository.ArcxpViewRepository
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.bootstrap.urlScheme
import com.evtara.media.news.repository.BreakingNewsRepository
import com.evtara.media.news.repository.BreakingNewsTarget
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessage
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import org.koin.core.annotation.Single

@Single
class BreakingNewsRepositoryImpl(
    private val arcxpViewRepository: ArcxpViewRepository,
    private val storageRepository: StorageRepository,
    private val brand: NewsBrand,
) : BreakingNewsRepository {

    /**
     * Pending results are skipped, and combine emits only after both the fetch and the map flow
     * have emitted.
     */
    override fun breakingNewsMessage(target: BreakingNewsTarget, collectionAlias: String): Flow<BreakingNewsMessage?> =
        arcxpViewRepository.fetchCollectionItems(collectionAlias, size = 1)
            .filter { !it.isPending() }
            .combine(storageRepository.lastBreakingNewsMessageViewedMapFlow) { result, map ->
                val dataItem = result.value()?.firstOrNull() ?: return@combine null
                // A missing item or an empty title both yield null.
                val breakingNewsMessage = dataItem.title().takeIf { it.isNotEmpty() } ?: return@combine null
                val breakingNewsId = dataItem.id
                // Each target keeps its own entry, so dismissing on one target leaves the others
                // showing.
                val lastViewedBreakingNewsId = map[target.id]

                // For example, if the map holds target.id mapped to "abc" and the item id is
                // "abc", the result is null.
                if (breakingNewsId == lastViewedBreakingNewsId) {
                    null
                } else {
                    BreakingNewsMessage(
                        id = breakingNewsId,
                        message = breakingNewsMessage,
                        uri = "${brand.urlScheme}://article/$breakingNewsId"
                    ).apply {
                        // The callback captures this target and id, so dismissing marks exactly
                        // this article as seen.
                        dismissCallback = {
                            breakingNewsMessageConsumed(target, breakingNewsId)
                        }
                    }
                }
            }
            .distinctUntilChanged()

    override fun breakingNewsMessageConsumed(breakingNewsTarget: BreakingNewsTarget, breakingNewsArticleId: String) {
        // The whole map is copied, one entry is replaced, and the map is written back, which keeps
        // every other target's entry.
        val breakingNewsMessageViewedMap = storageRepository.lastBreakingNewsMessageViewedMap.toMutableMap()
        breakingNewsMessageViewedMap[breakingNewsTarget.id] = breakingNewsArticleId
        storageRepository.lastBreakingNewsMessageViewedMap = breakingNewsMessageViewedMap
    }

    override suspend fun refresh(collectionAlias: String) {
        // The size of 1 matches the fetch in breakingNewsMessage.
        arcxpViewRepository.refreshCollectionItems(collectionAlias, size = 1)
    }
}
