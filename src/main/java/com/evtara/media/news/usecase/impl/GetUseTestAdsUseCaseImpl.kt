/*
 * Reports whether test ads are used: a starting value fixed by the environment, plus a flow that
 * follows the debug panel's setting.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.debug.generated.repository.NewsDebugPanelRepository
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.usecase.GetUseTestAdsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetUseTestAdsUseCaseImpl(
    newsDebugPanelRepository: NewsDebugPanelRepository,
    environmentId: EnvironmentId,
) : GetUseTestAdsUseCase {
    /**
     * True only for DEVELOPMENT and QA, and false for every other environment.
     */
    override val initialUseTestAds = environmentId in listOf(EnvironmentId.DEVELOPMENT, EnvironmentId.QA)

    /**
     * A null emission falls back to the panel's current value and then to initialUseTestAds, so
     * the flow emits only Booleans.
     */
    private val useTestAdsFlow = newsDebugPanelRepository.useTestAds.map { useTestAds: Boolean? ->
        useTestAds ?: newsDebugPanelRepository.currentUseTestAds ?: initialUseTestAds
    }
    override val useTestAds: Flow<Boolean> get() = useTestAdsFlow
}
