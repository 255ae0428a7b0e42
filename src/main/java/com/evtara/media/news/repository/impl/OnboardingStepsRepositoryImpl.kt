/*
 * Records which onboarding steps the user has viewed by appending new step IDs to a list held in
 * the storage repository. The stored list is returned unchanged for lookups.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.repository.OnboardingStepsRepository
import com.evtara.media.news.repository.StorageRepository
import org.koin.core.annotation.Single

@Single
class OnboardingStepsRepositoryImpl(
    private val storageRepository: StorageRepository
) : OnboardingStepsRepository {

    /**
     * Existing steps keep their order, with new ones appended after them. Duplicates inside
     * stepIds are not removed: [a] plus [b, b] becomes [a, b, b].
     */
    override fun markOnboardingStepsAsRead(stepIds: List<String>) {
        val currentViewedSteps = storageRepository.viewedOnboardingSteps
        val newlyViewedSteps = stepIds.filterNot { stepId -> stepId in currentViewedSteps }
        val totalViewedSteps = (currentViewedSteps + newlyViewedSteps)
        storageRepository.viewedOnboardingSteps = totalViewedSteps
    }

    override fun viewedOnboardingSteps(): List<String> = storageRepository.viewedOnboardingSteps
}
