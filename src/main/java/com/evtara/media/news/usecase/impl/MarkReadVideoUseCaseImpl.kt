/*
 * Marks a video as read by forwarding its id to ContentReadStatusRepository, and Koin creates a
 * new instance for each injection.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.ContentReadStatusRepository
import com.evtara.media.news.usecase.MarkReadVideoUseCase
import org.koin.core.annotation.Factory

@Factory
class MarkReadVideoUseCaseImpl(private val contentReadStatusRepository: ContentReadStatusRepository) : MarkReadVideoUseCase {
    override fun markVideoAsRead(videoId: String) {
        // The id is passed on unchecked, so the repository receives it exactly as given.
        contentReadStatusRepository.markVideoAsRead(
            videoId = videoId
        )
    }
}
