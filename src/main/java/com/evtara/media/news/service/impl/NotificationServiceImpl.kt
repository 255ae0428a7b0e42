/*
 * Each call to execute launches a coroutine on MainScope that collects the isDenied flow for as
 * long as the scope lives. Every emitted value goes through DenialCollector to onDenialChanged.
 * Calling execute again starts a second collector on the same flow.
 */
package com.evtara.media.news.service.impl

import com.evtara.media.news.service.NotificationService
import com.evtara.media.news.usecase.DefaultOrNationalNotificationUseCase
import com.evtara.media.news.usecase.GetNotificationPermissionStateUseCase
import com.evtara.media.news.usecase.LocalNotificationsSelectionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.annotation.Single

// Observes the notification permission and turns off
// national and local notifications when it is denied
@Single
class NotificationServiceImpl(
    private val permissionStateUseCase: GetNotificationPermissionStateUseCase,
    private val defaultOrNationalUseCase: DefaultOrNationalNotificationUseCase,
    private val localSelectionUseCase: LocalNotificationsSelectionUseCase,
) : NotificationService {

    private val scope: CoroutineScope = MainScope()

    override fun execute() {
        scope.launch {
            permissionStateUseCase.isDenied().collect(DenialCollector())
        }
    }

    private suspend fun onDenialChanged(denied: Boolean) {
        // Only a true value acts. When false is emitted, for example after permission is granted
        // again, the earlier national and local selections are not restored.
        if (denied) {
            defaultOrNationalUseCase.setDefaultOrNationalNotification(false)
            localSelectionUseCase.setLocalNotificationsSelection(emptyList())
        }
    }

    /**
     * It is an inner class so that emit can reach the outer class's private suspend function.
     */
    private inner class DenialCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onDenialChanged(value)
        }
    }
}
