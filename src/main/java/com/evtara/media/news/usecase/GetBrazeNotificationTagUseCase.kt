package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface GetBrazeNotificationTagUseCase {
    /**
     * Null for brands that send no tags.
     */
    fun getBrazeNotificationTag(): Flow<BrazeNotificationTagViewData?>
}
