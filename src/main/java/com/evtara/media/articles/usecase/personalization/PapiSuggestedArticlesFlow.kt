/*
 * Forwards the repository's suggested-article stream to the collector and turns each loaded
 * response into a flat list of article data.
 */
package com.evtara.media.articles.usecase.personalization

import com.evtara.media.articles.repository.AcPersonalizedRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<DataState<List<AcPersonalizedSuggestedArticleData>, Throwable>>.emitSuggestedArticles(
    repository: AcPersonalizedRepository,
    articleId: String,
    token: String
) {
    emitAll(
        repository.fetchSuggestedArticles(articleId, token)
            .mapValue { response ->
                response.recommendations.map {
                    AcPersonalizedSuggestedArticleData(
                        it.articleId,
                        it.desc.thumbnail,
                        it.desc.contentName,
                        it.type,
                        response.collection.id
                    )
                }
            }
    )
}
