/*
 * Exposes the notification settings as one stream by joining the stored flag for default or
 * national notifications with the current local notification choices.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.LocalNotificationsSelectionUseCase
import com.evtara.media.news.usecase.NotificationsSelectionViewData
import com.evtara.media.news.usecase.NotificationsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Factory

@Factory
class NotificationsUseCaseImpl(
    private val storageRepository: StorageRepository,
    private val localNotificationsSelectionUseCase: LocalNotificationsSelectionUseCase,
) : NotificationsUseCase {
    override fun selection(): Flow<NotificationsSelectionViewData> {
        // combine emits only once both sources have emitted. After that, it builds a new view data
        // each time either source emits, pairing the latest value from each.
        return combine(
            storageRepository.notificationEnabledFlow,
            localNotificationsSelectionUseCase.localNotificationsSelection,
        ) { enabled, localSections ->
            NotificationsSelectionViewData(
                defaultOrNationalEnabled = enabled,
                localNotificationsSelection = localSections,
            )
        }
    }
}
