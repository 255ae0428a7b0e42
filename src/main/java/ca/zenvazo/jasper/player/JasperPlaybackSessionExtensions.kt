package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.mapDataState
import com.dralanor.trikot.streams.reactive.filterNotNull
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
 * Keeps the DataState wrapper, so loading and error states pass through unchanged. A session
 * without server-side ads stays pending: there is no ad timeline to follow.
 */
fun Publisher<JasperPlaybackSession>.ssaiMetadata(): Publisher<DataState<JasperSSAIMetadata, Throwable>> =
    sessionInfo().mapDataState { info ->
        info.manifestMetadata.ssaiMetadata?.let { DataState.data<JasperSSAIMetadata, Throwable>(it) }
            ?: DataState.pending()
    }

/** The same, for a stream that holds no session until one starts; nothing is emitted meanwhile. */
@JvmName("ssaiMetadataOfOptionalSession")
fun Publisher<out JasperPlaybackSession?>.ssaiMetadata(): Publisher<DataState<JasperSSAIMetadata, Throwable>> =
    filterNotNull { it }.ssaiMetadata()

@JvmName("sessionInfoOfOptionalSession")
fun Publisher<out JasperPlaybackSession?>.sessionInfo(): Publisher<DataState<JasperPlaybackSessionInfo, Throwable>> =
    filterNotNull { it }.sessionInfo()

@JvmName("playbackRequestOfOptionalSession")
fun Publisher<out JasperPlaybackSession?>.playbackRequest(): Publisher<JasperPlaybackRequest> =
    filterNotNull { it }.playbackRequest()
