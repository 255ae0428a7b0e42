/*
 * Turns the debug panel repository's nullable show-native-in-app-rating flow into a plain boolean
 * flow, mixing in the injected environment id.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.debug.generated.repository.NewsDebugPanelRepository
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.usecase.GetShowNativeInAppRatingUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetShowNativeInAppRatingUseCaseImpl(
    newsDebugPanelRepository: NewsDebugPanelRepository,
    private val environmentId: EnvironmentId,
) : GetShowNativeInAppRatingUseCase {

    // Falls back to the repository's current value when the flow emits null; always shown in production.
    private val showNativeInAppRatingFlow: Flow<Boolean> =
        newsDebugPanelRepository.showNativeInAppRating
            .map {
                // When both the emission and the current value are null, this yields false.
                val showNativeInAppRating = it ?: newsDebugPanelRepository.currentShowNativeInAppRating ?: false
                // Outside production the debug setting decides, so false stays false.
                showNativeInAppRating || environmentId == EnvironmentId.PRODUCTION
            }

    /**
     * Returns the one flow built at construction, and each collector runs the mapping itself.
     */
    override val showNativeInAppRating: Flow<Boolean> get() = showNativeInAppRatingFlow
}
