/*
 * Reports the default-or-national notification setting as always true; the setter discards its
 * argument, so a later get still emits true.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.DefaultOrNationalNotificationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DefaultOrNationalNotificationUseCasePreview : DefaultOrNationalNotificationUseCase {
    private val defaultOrNationalNotificationFlow = flowOf(true)
    override fun getDefaultOrNationalNotification(): Flow<Boolean> = defaultOrNationalNotificationFlow

    override fun setDefaultOrNationalNotification(enabled: Boolean) {}
}
