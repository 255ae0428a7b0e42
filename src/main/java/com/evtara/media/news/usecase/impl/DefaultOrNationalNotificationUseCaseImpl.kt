/*
 * Reads and writes the default-or-national notification switch through the storage repository. The
 * read flow is taken once, when the use case is built, and the setter writes the repository
 * property directly.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.DefaultOrNationalNotificationUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class DefaultOrNationalNotificationUseCaseImpl(
    private val storageRepository: StorageRepository
): DefaultOrNationalNotificationUseCase {
    private val notificationEnabledFlow: Flow<Boolean> = storageRepository.notificationEnabledFlow
    override fun getDefaultOrNationalNotification(): Flow<Boolean> {
        return notificationEnabledFlow
    }

    override fun setDefaultOrNationalNotification(enabled: Boolean) {
        storageRepository.notificationEnabled = enabled
    }
}
