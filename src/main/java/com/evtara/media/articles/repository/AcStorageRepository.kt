package com.evtara.media.articles.repository

import com.evtara.media.articles.model.AcSwipeNavigationTutorial
import kotlinx.coroutines.flow.Flow

/**
 * The storage repository provides access to the stored swipe navigation tutorial state.
 */
interface AcStorageRepository {
    val swipeNavigationTutorialFlow: Flow<AcSwipeNavigationTutorial>
    /**
     * Settable here; swipeNavigationTutorialFlow above is read-only.
     */
    var swipeNavigationTutorial: AcSwipeNavigationTutorial
}
