/*
 * Declares reading a list of viewed step strings and recording step content as viewed.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.viewmodel.onboarding.steps.OnboardingStepContent

interface OnboardingStepsUseCase {
    fun viewedOnboardingSteps(): List<String>

    fun handleOnboardingStepsViewed(steps: List<OnboardingStepContent>)
}
