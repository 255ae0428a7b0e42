/*
 * Tracks whether the user has viewed the stock-list and news widget tutorials, exposing each as a
 * StateFlow backed by the storage repository. Each state starts from the stored value and follows
 * the repository's flow inside a scope owned by this single instance. Dismissing a tutorial writes
 * true to storage, and the exposed state sees the change only through that flow.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.WidgetTutorialUseCase
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.evtara.media.utils.extensions.eagerlyStateIn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow

import org.koin.core.annotation.Single

@Single
class WidgetTutorialUseCaseImpl(
    private val storageRepository: StorageRepository,
) : WidgetTutorialUseCase {
    /**
     * SupervisorJob keeps a failure in one state's collection from cancelling the other.
     */
    private val tutorialScope: CoroutineScope =
        CoroutineScope(CommonDispatchers.IO + SupervisorJob())

    private val stockListTutorialState = storageRepository.viewedStockListWidgetTutorialFlow
        .eagerlyStateIn(
            scope = tutorialScope,
            initialValue = storageRepository.viewedStockListWidgetTutorial
        )

    private val newsTutorialState = storageRepository.viewedNewsWidgetTutorialFlow
        .eagerlyStateIn(
            scope = tutorialScope,
            initialValue = storageRepository.viewedNewsWidgetTutorial
        )

    override val viewedStockListWidgetTutorial: StateFlow<Boolean>
        get() = stockListTutorialState

    override fun dismissStockListWidgetTutorial() {
        storageRepository.viewedStockListWidgetTutorial = true
    }

    override val viewedNewsWidgetTutorial: StateFlow<Boolean>
        get() = newsTutorialState

    override fun dismissNewsWidgetTutorial() {
        storageRepository.viewedNewsWidgetTutorial = true
    }
}
