/*
 * Declares one callback that takes a player state change and a mutable, nullable start timestamp
 * the implementer can write.
 */
package com.evtara.media.news.usecase

import ca.zenvazo.jasper.player.JasperPlayerState
import kotlin.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow

interface VideoPlayerContentUseCase {
    fun onJasperPlayerStateChanged(
        jasperPlayerState: JasperPlayerState,
        startedPlayingTimestamp: MutableStateFlow<Instant?>
    )
}
