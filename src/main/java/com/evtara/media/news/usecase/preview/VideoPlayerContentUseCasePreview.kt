/*
 * Video player content use case for previews that ignores every player state change and never
 * writes to the startedPlayingTimestamp flow it receives.
 */
package com.evtara.media.news.usecase.preview

import ca.zenvazo.jasper.player.JasperPlayerState

import com.evtara.media.news.usecase.VideoPlayerContentUseCase

import kotlin.time.Instant

import kotlinx.coroutines.flow.MutableStateFlow

internal class VideoPlayerContentUseCasePreview : VideoPlayerContentUseCase {
    override fun onJasperPlayerStateChanged(
        jasperPlayerState: JasperPlayerState,
        startedPlayingTimestamp: MutableStateFlow<Instant?>
    ) {
        // Do nothing
    }
}
