/*
 * Picks which rating prompt to show by reading the first value of two flows in turn: none when
 * prompting is not due, otherwise native or custom according to the second flag.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetShowNativeInAppRatingUseCase
import com.evtara.media.news.usecase.InAppRatingViewData
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Factory

@Factory
class GetInAppRatingUseCaseImpl(
    val promptInAppRatingUseCase: PromptInAppRatingUseCase,
    val getShowNativeInAppRating: GetShowNativeInAppRatingUseCase
) : GetInAppRatingUseCase {
    override suspend fun getInAppRating(): InAppRatingViewData {
        return if (!promptInAppRatingUseCase.promptInAppRating.first()) {
            InAppRatingViewData.None
        } else {
            // The native flag is read only after prompting is found due, so this flow is not
            // collected otherwise.
            if (getShowNativeInAppRating.showNativeInAppRating.first()) {
                InAppRatingViewData.Native
            } else {
                InAppRatingViewData.Custom
            }
        }
    }
}
