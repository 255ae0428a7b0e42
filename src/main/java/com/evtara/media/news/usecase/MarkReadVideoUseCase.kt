/*
 * Contract with one call that marks the video with the given ID as read.
 */
package com.evtara.media.news.usecase

interface MarkReadVideoUseCase {
    fun markVideoAsRead(videoId: String)
}
