/*
 * Keeps a short, most-recent-first history of search terms in storage and exposes it as a flow.
 * Adding moves a term to the front, and both adding and removing match earlier entries without
 * regard to case.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.PreviousSearchUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class PreviousSearchUseCaseImpl(
    private val storageRepository: StorageRepository,
) : PreviousSearchUseCase {
    private val previousSearchesFlow = storageRepository.previousSearchesFlow

    override fun addSearch(search: String) {
        val currentPreviousSearches = storageRepository.previousSearches
        // For example, stored [news, Sports] plus "sports" gives [sports, news]. The list is then
        // cut to 10 entries, dropping the oldest.
        storageRepository.previousSearches =
            (listOf(search) + (currentPreviousSearches.filterNot { it.equals(search, ignoreCase = true) }))
                .take(PREVIOUS_SEARCHES_NUMBER_OF_ITEMS)
    }

    override val previousSearches: Flow<List<String>> = previousSearchesFlow

    override fun removeSearch(search: String) {
        val currentPreviousSearches = storageRepository.previousSearches
        storageRepository.previousSearches =
            currentPreviousSearches.filterNot { it.equals(search, ignoreCase = true) }
    }

    companion object {
        private const val PREVIOUS_SEARCHES_NUMBER_OF_ITEMS = 10
    }
}
