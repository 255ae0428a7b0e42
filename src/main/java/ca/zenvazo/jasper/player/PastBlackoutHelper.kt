package ca.zenvazo.jasper.player

import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

/**
 * Whether a blackout that already happened falls inside the live buffer (the part of a live stream
 * the person can seek back into). While true, the live buffer stays off, so nobody seeks into
 * blacked-out content. Pending until the session's blackouts and the stream's duration are known.
 *
 * The class of the first version, which asked the blackout use case itself, became this interface
 * and PastBlackoutHelperImpl, which reads the blackout manager.
 */
interface PastBlackoutHelper {
    val hasPastBlackoutWithinLiveBuffer: Publisher<DataState<Boolean, Throwable>>
}
