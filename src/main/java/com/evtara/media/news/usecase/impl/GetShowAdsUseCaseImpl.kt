/*
 * Exposes whether ads should be shown as a flow derived from the debug panel's show-ads setting.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.debug.generated.repository.NewsDebugPanelRepository
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.usecase.GetShowAdsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetShowAdsUseCaseImpl(
    newsDebugPanelRepository: NewsDebugPanelRepository,
    private val environmentId: EnvironmentId
) : GetShowAdsUseCase {

    /**
     * When the emitted override is null, it falls back to currentShowAds and then to true. For
     * example, an override of false yields false outside PRODUCTION, while in PRODUCTION the
     * result is true regardless.
     */
    override val showAds: Flow<Boolean> = newsDebugPanelRepository.showAds.map { showAdsOverride ->
        // We always show ads in production
        (showAdsOverride ?: newsDebugPanelRepository.currentShowAds ?: true) || environmentId == EnvironmentId.PRODUCTION
    }
}
