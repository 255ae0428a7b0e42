/*
 * Implements GetVideoSectionUseCase by returning null for every section id, including null.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.GetVideoSectionUseCase

class GetVideoSectionUseCasePreview : GetVideoSectionUseCase {
    override fun getVideoSection(arcxpSectionId: String?): String? {
        return null
    }
}
