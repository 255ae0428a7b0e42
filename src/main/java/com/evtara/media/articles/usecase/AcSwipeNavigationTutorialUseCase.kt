/*
 * Builds the swipe tutorial for a page index and records articles where it was seen.
 */
package com.evtara.media.articles.usecase

import kotlinx.coroutines.flow.Flow

interface AcSwipeNavigationTutorialUseCase {
    fun tutorial(currentIndex: Flow<Int>, total: Int): Flow<AcSwipeNavigationTutorialViewData?>
    fun incrementSeenCount()
}
