package com.evtara.media.articles.repository

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.articles.model.PersonalizedSuggestedArticlesResponse
import kotlinx.coroutines.flow.Flow

/**
 * The articles suggested to the signed-in reader after one.
 */
interface AcPersonalizedRepository {
    fun fetchSuggestedArticles(articleId: String, token: String): Flow<DataState<PersonalizedSuggestedArticlesResponse, Throwable>>
}
