package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

/**
 * Loading and error states are filtered out, so nothing is emitted until session info holds data.
 */
fun Publisher<JasperPlaybackSession>.isOffline(): Publisher<Boolean> =
    sessionInfo()
        .filterIsData()
        .map { info ->
            info.value.playbackRequest.isOffline()
        }

fun Publisher<JasperPlaybackSession>.playbackRequest(): Publisher<JasperPlaybackRequest> =
    map(JasperPlaybackSession::playbackRequest)

/**
 * switchMap drops the previous session's info stream when a new session arrives, so emissions from
 * an old session never follow a newer one.
 */
fun Publisher<JasperPlaybackSession>.sessionInfo(): Publisher<DataState<JasperPlaybackSessionInfo, Throwable>> =
    switchMap(JasperPlaybackSession::sessionInfo)

/**
 * Keeps the DataState wrapper, so loading and error states pass through unchanged.
 */
fun Publisher<JasperPlaybackSession>.ssaiMetadata(): Publisher<DataState<JasperSSAIMetadata, Throwable>> =
    sessionInfo().mapData {
        it.manifestMetadata.ssaiMetadata
    }
