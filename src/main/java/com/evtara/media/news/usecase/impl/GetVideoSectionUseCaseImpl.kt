/*
 * Turns a section id into a video section by dropping a trailing "/video".
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.usecase.GetVideoSectionUseCase
import org.koin.core.annotation.Factory

@Factory
internal class GetVideoSectionUseCaseImpl : GetVideoSectionUseCase {
    override fun getVideoSection(
        arcxpSectionId: String?,
    ): String? {
        // For example, "news/video" gives "news", and "/video" strips to empty and so gives null,
        // as does a null id.
        return arcxpSectionId
            ?.removeSuffix("/video")
            ?.takeIf { it.isNotEmpty() }
    }
}
