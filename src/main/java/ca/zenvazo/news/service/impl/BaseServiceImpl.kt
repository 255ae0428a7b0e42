/*
 * Shared helpers for content services that turn reactive streams into plain lists. setViewedState
 * combines a list of entities with the stream of opened content ids. The two mapToData extensions
 * do the same job for Publisher and Flow sources.
 */
package ca.zenvazo.news.service.impl

import androidx.compose.runtime.internal.StabilityInferred
import ca.zenvazo.news.view.presentation.model.content.ViewableContentPresentationEntity
import com.evtara.media.news.sdk.extension.filterNotPending
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.data
import com.dralanor.trikot.streams.reactive.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.reactivestreams.Publisher

@StabilityInferred(parameters = 0)
open class BaseServiceImpl(private val openedContentUseCase: OpenedContentUseCase) {
    /**
     * On each emission of opened ids, the same entity instances are returned. markAsViewed is
     * called on every entity whose getId() is in the set. Entities whose id is absent pass through
     * unchanged and are not unmarked.
     */
    fun <T : ViewableContentPresentationEntity> setViewedState(entities: List<T>): Publisher<List<T>> =
        openedContentUseCase.openedContentIds().map { openedIds ->
            entities.map { entity ->
                if (openedIds.contains(entity.getId())) {
                    entity.markAsViewed()
                }
                entity
            }
        }

    /**
     * Pending states are dropped. A state whose data() is null yields an empty list, so downstream
     * sees no error.
     */
    fun <T> Publisher<DataState<List<T>, Throwable>>.mapToData(): Publisher<List<T>> =
        filterNotPending().map { it.data() ?: listOf() }

    /**
     * The Flow counterpart follows the same rules.
     */
    fun <T> Flow<DataState<List<T>, Throwable>>.mapToData(): Flow<List<T>> =
        filterNotPending().map { it.data() ?: listOf() }
}
