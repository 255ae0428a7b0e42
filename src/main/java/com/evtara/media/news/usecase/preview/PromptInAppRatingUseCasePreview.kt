/*
 * Never asks for an in-app rating: the flow emits false once, and updating the last prompt date
 * has no effect.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class PromptInAppRatingUseCasePreview : PromptInAppRatingUseCase {
    override val promptInAppRating: Flow<Boolean> = flowOf(false)
    override fun updateLastPromptDate() {}
}
