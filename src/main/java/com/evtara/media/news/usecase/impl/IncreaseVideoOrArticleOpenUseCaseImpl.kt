/*
 * Adds one to the stored videoOrArticleOpen count by reading the in-app rating record, copying it
 * with the new count and writing it back, leaving every other field as read.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.IncreaseVideoOrArticleOpenUseCase
import org.koin.core.annotation.Factory

@Factory
internal class IncreaseVideoOrArticleOpenUseCaseImpl(
    private val storageRepository: StorageRepository,
) : IncreaseVideoOrArticleOpenUseCase {
    override fun increaseVideoOrArticleOpen() {
        storageRepository.inAppRating =
            storageRepository.inAppRating.copy(
                videoOrArticleOpen = storageRepository.inAppRating.videoOrArticleOpen + 1,
            )
    }
}
