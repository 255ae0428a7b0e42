/*
 * Records which onboarding steps the user has seen and reads that record back. When the seen steps
 * include the one for customizing local sections and the user has no local favorites yet, it seeds
 * a favorite from the configured default local section.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.model.SectionType
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.FavoriteSectionsRepository
import com.evtara.media.news.repository.OnboardingStepsRepository
import com.evtara.media.news.usecase.OnboardingStepsUseCase
import com.evtara.media.news.viewmodel.onboarding.steps.OnboardingStepContent
import org.koin.core.annotation.Factory

@Factory
class OnboardingStepsUseCaseImpl(
    private val onboardingStepsRepository: OnboardingStepsRepository,
    private val configurationRepository: ConfigurationRepository,
    private val favoriteSectionsRepository: FavoriteSectionsRepository,
) : OnboardingStepsUseCase {
    override fun handleOnboardingStepsViewed(steps: List<OnboardingStepContent>) {
        // Every step passed in is marked read, whether or not the local sections step is among
        // them.
        onboardingStepsRepository.markOnboardingStepsAsRead(
            steps.map { it.id },
        )
        steps.firstOrNull {
            it.id == "onboardingCustomizeLocalSectionsId"
        }?.let {
            // Seeding happens only when the local favorites list is empty, so existing choices are
            // never replaced.
            if (favoriteSectionsRepository.favoriteSections(SectionType.LOCAL).value
                    .isEmpty()
            ) {
                // If the configuration has no value yet, or it lacks a local default, the ?. chain
                // yields null and no favorite is added.
                configurationRepository.configuration.value?.local?.defaultLocalSectionId?.let { defaultLocalSectionId ->
                    favoriteSectionsRepository.addFavoriteSection(
                        SectionType.LOCAL,
                        defaultLocalSectionId,
                    )
                }
            }
        }
    }

    override fun viewedOnboardingSteps(): List<String> {
        return onboardingStepsRepository.viewedOnboardingSteps()
    }
}
