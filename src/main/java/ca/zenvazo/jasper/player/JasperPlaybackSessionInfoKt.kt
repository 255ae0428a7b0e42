/*
 * Filters a stream of playback session states so subscribers see every non-pending non-data state,
 * and a data state only when its playback request object differs from the previous one. Pending
 * states are dropped first. Each remaining state is paired with the one before it, the pair is
 * tested, and only the current state is passed on.
 */
@file:JvmName("JasperPlaybackSessionInfoKt")

package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.extension.filterNotPending
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.withPreviousValue
import org.reactivestreams.Publisher

// Compares playback requests by reference, not by equality
private fun isPlaybackRequestChanged(pair: Pair<DataState<JasperPlaybackSessionInfo, Throwable>?, DataState<JasperPlaybackSessionInfo, Throwable>>): Boolean {
    val (previousValue, currentValue) = pair
    // Any non-data state passes, even when it repeats the last one.
    return if (currentValue is DataState.Data<JasperPlaybackSessionInfo, Throwable>) {
        val previousPlaybackRequest = previousValue?.value?.playbackRequest
        // When there is no previous value this compares null, so the first data state always
        // passes; an equal request rebuilt as a new object also passes.
        previousPlaybackRequest !== currentValue.value.playbackRequest
    } else {
        true
    }
}

private fun extractCurrentState(
    pair: Pair<DataState<JasperPlaybackSessionInfo, Throwable>?, DataState<JasperPlaybackSessionInfo, Throwable>>
): DataState<JasperPlaybackSessionInfo, Throwable> {
    return pair.second
}

/**
 * Skips pending states and data states whose playback request is the same as the previous one.
 */
fun Publisher<DataState<JasperPlaybackSessionInfo, Throwable>>.distinctPlaybackRequest(): Publisher<DataState<JasperPlaybackSessionInfo, Throwable>> =
    filterNotPending()
        .withPreviousValue()
        .filter { (isPlaybackRequestChanged(it)) }
        .map { (extractCurrentState(it)) }
