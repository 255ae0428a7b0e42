/*
 * Exposes onboarding notification view data as a flow that emits one selection with default or
 * national enabled and an empty local city list.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.NotificationsSelectionViewData
import com.evtara.media.news.usecase.OnboardingNotificationsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class OnboardingNotificationsUseCasePreview : OnboardingNotificationsUseCase {
    /**
     * A getter, so each read builds a new flow.
     */
    override val viewData: Flow<NotificationsSelectionViewData>
        get() = flowOf(
            NotificationsSelectionViewData(
                defaultOrNationalEnabled = true,
                localNotificationsSelection = listOf()
            )
        )

}
