/*
 * Reports whether notifications count as enabled by merging the stored global notification flag
 * with the stored local notification selections.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.GetNotificationEnabledUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Single

@Single
class GetNotificationEnabledUseCaseImpl(
    private val storageRepository: StorageRepository
) : GetNotificationEnabledUseCase {

    override fun notificationEnabled(): Flow<Boolean> {
        // Emits only after both flows have emitted once, then again on each change; for example, a
        // false flag with one local selection still yields true.
        return combine(
            storageRepository.notificationEnabledFlow,
            storageRepository.localNotificationsSelectionFlow
        ) { currentNotificationEnabled, localNotificationsSelection ->
            return@combine currentNotificationEnabled || localNotificationsSelection.isNotEmpty()
        }
    }
}
