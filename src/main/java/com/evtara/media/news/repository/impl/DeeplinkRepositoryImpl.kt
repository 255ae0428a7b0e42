/*
 * Keeps the latest deeplink in a shared flow that replays one value, so a collector that
 * subscribes late still gets it until deeplinkConsumed clears the replay cache.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.repository.Deeplink
import com.evtara.media.news.repository.DeeplinkRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.annotation.Single

@Single
internal class DeeplinkRepositoryImpl : DeeplinkRepository {
    private val deeplinkEvents = MutableSharedFlow<Deeplink>(
        extraBufferCapacity = 1,
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override var deeplink: MutableSharedFlow<Deeplink> = deeplinkEvents

    override fun deeplinkConsumed() {
        deeplinkEvents.resetReplayCache()
    }

    override fun deeplinkReceived(deeplink: Deeplink) {
        // With DROP_OLDEST, tryEmit never fails or suspends, because a newer deeplink replaces an
        // unconsumed one.
        deeplinkEvents.tryEmit(deeplink)
    }
}
