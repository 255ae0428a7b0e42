/*
 * Declares a contract for casting the current playback session, optionally from a start position,
 * resolving to a pair of loaded session info data and a Duration.
 */
package ca.zenvazo.jasper.player.helper

import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.Pair
import kotlin.time.Duration

import org.reactivestreams.Publisher

interface PlatformPlayerCastHelper {
    fun castContent(
        currentPlaybackSession: Publisher<out JasperPlaybackSession?>,
        startPosition: Duration? = null
    ): Promise<Pair<DataState.Data<JasperPlaybackSessionInfo, Throwable>, Duration>>
}
