/*
 * Sets one boolean notification setting and exposes its value as an observable Flow.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface DefaultOrNationalNotificationUseCase {
    fun setDefaultOrNationalNotification(enabled: Boolean)
    fun getDefaultOrNationalNotification(): Flow<Boolean>
}
