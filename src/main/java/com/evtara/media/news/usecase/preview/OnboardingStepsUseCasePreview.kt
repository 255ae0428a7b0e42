/*
 * Records nothing about viewed onboarding steps, so viewedOnboardingSteps returns an empty list
 * whatever handleOnboardingStepsViewed received.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.OnboardingStepsUseCase
import com.evtara.media.news.viewmodel.onboarding.steps.OnboardingStepContent

class OnboardingStepsUseCasePreview: OnboardingStepsUseCase {
    override fun handleOnboardingStepsViewed(steps: List<OnboardingStepContent>) {

    }

    override fun viewedOnboardingSteps(): List<String> {
        return emptyList()
    }
}
