/*
 * Marking a video read does nothing; the id is discarded.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.MarkReadVideoUseCase

class MarkReadVideoUseCasePreview : MarkReadVideoUseCase {
    override fun markVideoAsRead(videoId: String) = Unit
}
