/*
 * Reports that the native in-app rating should not be shown, through a flow emitting false once.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.GetShowNativeInAppRatingUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetShowNativeInAppRatingUseCasePreview : GetShowNativeInAppRatingUseCase {
    override val showNativeInAppRating: Flow<Boolean> = flowOf(false)
}
