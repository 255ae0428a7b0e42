/*
 * Declares a source of breaking-news entities, exposed as an RxJava Observable stream.
 */
package ca.zenvazo.news.repository

import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsEntity
import io.reactivex.Observable

interface BreakingNewsRepository {
    fun getBreakingNews(): Observable<BreakingNewsEntity>
}
