package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface GetBrazeNotificationTagUseCase {
    /**
     * Exposed as a property, but it is still a flow to collect.
     */
    val brazeNotificationTag: Flow<BrazeNotificationTagViewData>
}
