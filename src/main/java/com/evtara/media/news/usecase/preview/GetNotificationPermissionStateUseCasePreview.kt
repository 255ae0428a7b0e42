/*
 * Reports notification permission as denied: isDenied returns one shared flow that emits true
 * once.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.GetNotificationPermissionStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetNotificationPermissionStateUseCasePreview : GetNotificationPermissionStateUseCase {
    private val denied = flowOf(true)
    override fun isDenied(): Flow<Boolean> = denied
}
