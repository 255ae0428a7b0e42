/*
 * Adds up time spent watching video from player state changes, keeping its state in a timestamp
 * flow that the caller owns. Entering PLAYING stamps the current time. Any other state, if a start
 * time is set, reports the elapsed time to analytics and clears it.
 */
package com.evtara.media.news.usecase.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.VideoPlayerContentUseCase
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Factory

@Factory
class VideoPlayerContentUseCaseImpl(
    private val analyticsUseCase: AnalyticsUseCase,
) : VideoPlayerContentUseCase {
    override fun onJasperPlayerStateChanged(
        jasperPlayerState: JasperPlayerState,
        startedPlayingTimestamp: MutableStateFlow<Instant?>,
    ) {
        when (jasperPlayerState) {
            JasperPlayerState.PLAYING ->
                startedPlayingTimestamp.value = Clock.System.now()

            else -> {
                // A non-playing state with no start time does nothing, so each play interval is
                // counted once. For example, PLAYING at 10s then PAUSED at 25s adds 15s, and a
                // second PAUSED adds nothing.
                startedPlayingTimestamp.value?.let { timestamp ->
                    analyticsUseCase.increaseTimeSpentInsideVideo(Clock.System.now() - timestamp)
                    startedPlayingTimestamp.value = null
                }
            }
        }
    }
}
