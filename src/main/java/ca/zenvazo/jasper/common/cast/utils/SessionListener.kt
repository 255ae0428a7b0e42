package ca.zenvazo.jasper.common.cast.utils

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * Follows the cast session: streams built per session (or per remote media client) are switched
 * whenever the session changes, and the fallback stream stands while there is none.
 */
interface SessionListener {
    /** Runs the block with the next active session. */
    fun withActiveSession(cancellableManager: CancellableManager, block: (CastSession) -> Unit): Promise<Unit>

    fun <T> wrapCastSession(
        publisherFactory: (CastSession) -> Publisher<T>,
        fallbackFactory: () -> Publisher<T>,
    ): Publisher<T>

    fun <T> wrapRemoteMediaClient(
        publisherFactory: (RemoteMediaClient) -> Publisher<T>,
        fallbackFactory: () -> Publisher<T>,
    ): Publisher<T>
}
