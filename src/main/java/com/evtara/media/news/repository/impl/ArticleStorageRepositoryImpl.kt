/*
 * Exposes the swipe-navigation tutorial state by delegating every read and write to the injected
 * storage repository.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.articles.model.AcSwipeNavigationTutorial
import com.evtara.media.news.repository.ArticleStorageRepository
import com.evtara.media.news.repository.StorageRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

/**
 * A new instance is made for each injection, but all of them share one state because this class
 * keeps none of its own.
 */
@Factory(binds = [ArticleStorageRepository::class])
class ArticleStorageRepositoryImpl(private val storage: StorageRepository) : ArticleStorageRepository {
    override var swipeNavigationTutorial: AcSwipeNavigationTutorial
        get() = storage.swipeNavigationTutorial
        set(value) { storage.swipeNavigationTutorial = value }
    override val swipeNavigationTutorialFlow: Flow<AcSwipeNavigationTutorial>
        get() = storage.swipeNavigationTutorialFlow

}
