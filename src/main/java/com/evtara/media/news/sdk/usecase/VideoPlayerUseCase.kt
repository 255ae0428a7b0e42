/*
 * Loads a video by content id and emits a VideoPlayerResponse with its authentication and live
 * flags.
 */
package com.evtara.media.news.sdk.usecase

import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow

interface VideoPlayerUseCase {
    fun loadVideo(contentId: String): VMDFlow<VideoPlayerResponse>
}
