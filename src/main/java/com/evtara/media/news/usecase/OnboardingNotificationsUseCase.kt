/*
 * Exposes onboarding notification selection as a flow whose values may be null.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface OnboardingNotificationsUseCase {
    val viewData: Flow<NotificationsSelectionViewData?>
}
