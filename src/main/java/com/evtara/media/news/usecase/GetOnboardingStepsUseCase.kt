/*
 * Offers onboarding steps as a list that can be read synchronously, alongside a suspending
 * refresh.
 */
package com.evtara.media.news.usecase

interface GetOnboardingStepsUseCase {
    val onboardingSteps: List<OnboardingStepViewData>

    suspend fun refresh()
}
