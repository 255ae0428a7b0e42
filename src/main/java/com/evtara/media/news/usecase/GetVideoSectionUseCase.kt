/*
 * Maps an optional arcxpSectionId to a video section string, and the result may be null.
 */
package com.evtara.media.news.usecase

interface GetVideoSectionUseCase {
    fun getVideoSection(arcxpSectionId: String?): String?
}
