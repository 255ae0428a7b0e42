/*
 * Exposes as a StateFlow whether each widget tutorial has been viewed, with one dismiss call per
 * tutorial.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.StateFlow

interface WidgetTutorialUseCase {
    val viewedNewsWidgetTutorial: StateFlow<Boolean>
    val viewedStockListWidgetTutorial: StateFlow<Boolean>

    fun dismissNewsWidgetTutorial()
    fun dismissStockListWidgetTutorial()
}
