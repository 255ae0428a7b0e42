/*
 * Supplies a fixed notification selection: the flow emits one value with default or national
 * notifications enabled and no local cities, then completes.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.NotificationsSelectionViewData
import com.evtara.media.news.usecase.NotificationsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class NotificationsUseCasePreview : NotificationsUseCase {
    override fun selection(): Flow<NotificationsSelectionViewData> =
        flowOf(
            NotificationsSelectionViewData(
                defaultOrNationalEnabled = true,
                localNotificationsSelection = listOf()
            )
        )
}
