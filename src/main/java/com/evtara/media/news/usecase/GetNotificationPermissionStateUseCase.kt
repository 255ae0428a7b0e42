/*
 * Emits booleans as a flow, true when the notification permission counts as denied.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface GetNotificationPermissionStateUseCase {
    fun isDenied(): Flow<Boolean>
}
