/*
 * Reports as a flow of booleans whether notifications are enabled.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface GetNotificationEnabledUseCase {

    fun notificationEnabled(): Flow<Boolean>
}
