/*
 * Picks the topical card to show: the first active card from the repository that has not been
 * dismissed by id or already watched. Watched cards are matched by their hashCode. Returns null
 * when no card qualifies.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.model.topicalcard.TopicalCard
import com.evtara.media.news.sdk.repository.TopicalCardRepository
import com.evtara.media.news.sdk.usecase.SelectTopicalCardUseCase
import com.evtara.media.news.sdk.usecase.StorageUseCase

internal class SelectTopicalCardUseCaseImpl(
    private val topicalCardRepository: TopicalCardRepository,
    private val storageUseCase: StorageUseCase
) : SelectTopicalCardUseCase {

    override fun getTopicalCard(): TopicalCard? {
        return topicalCardRepository.fetchTopicalCards()
            .filter { topicalCard -> topicalCard.isActive() }
            .filter { topicalCard -> !storageUseCase.dismissedTopicalCardIds().contains(topicalCard.id) }
            .firstOrNull { topicalCard -> !storageUseCase.watchedTopicalCardUniqueIds().contains(topicalCard.hashCode()) }
    }
}
