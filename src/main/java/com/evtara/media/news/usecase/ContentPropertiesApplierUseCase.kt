/*
 * Contract that turns flows of content items into flows of ContentProperties, keeping the
 * DataState wrapper with Throwable errors. Each item's ContentId comes from the caller-supplied
 * idSupplier.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.repository.ContentId
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface ContentPropertiesApplierUseCase {
    /**
     * The default filter returns true, so every item passes unless a predicate is given.
     */
    fun <T> decorateCollection(
        itemsFlow: Flow<DataState<List<T>, Throwable>>,
        filter: (T) -> Boolean = { true },
        idSupplier: (T) -> ContentId,
    ): Flow<DataState<List<ContentProperties<T>>, Throwable>>

    /**
     * Single-item counterpart of decorateCollection, without a filter parameter.
     */
    fun <T> decorateItem(
        itemFlow: Flow<DataState<T, Throwable>>,
        idSupplier: (T) -> ContentId,
    ): Flow<DataState<ContentProperties<T>, Throwable>>
}
