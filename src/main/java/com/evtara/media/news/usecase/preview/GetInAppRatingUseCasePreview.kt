/*
 * Answers every in-app rating request with None, giving previews a fixed result.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.InAppRatingViewData

class GetInAppRatingUseCasePreview : GetInAppRatingUseCase {
    override suspend fun getInAppRating(): InAppRatingViewData {
        return InAppRatingViewData.None
    }
}
