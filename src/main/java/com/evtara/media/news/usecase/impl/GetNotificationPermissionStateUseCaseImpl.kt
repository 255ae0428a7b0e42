/*
 * Turns the notification permission state stream into a Boolean stream that is true only while the
 * state is DENIED.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.service.PermissionState
import com.evtara.media.news.usecase.GetNotificationPermissionStateUseCase
import com.evtara.media.news.viewmodel.common.NotificationPermissionUpdater
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
class GetNotificationPermissionStateUseCaseImpl(
    notificationPermissionUpdater: NotificationPermissionUpdater
) : GetNotificationPermissionStateUseCase {

    /**
     * The mapping is built once when the object is constructed, so every isDenied call returns
     * this same Flow; any state other than DENIED emits false.
     */
    private val isDeniedFlow: Flow<Boolean> = notificationPermissionUpdater.notificationPermissionStateFlow
        .map { it == PermissionState.DENIED }

    override fun isDenied(): Flow<Boolean> = isDeniedFlow
}
