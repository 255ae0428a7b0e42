package ca.zenvazo.jasper.common.cast.utils

import android.content.Context

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class AndroidSessionListener(
    val context: Context
) : SessionListener {
    /**
     * Starts as Inactive so subscribers get a value before the first refresh runs. Written by
     * refreshSessionState and by AndroidSessionManagerListener.
     */
    internal val sessionSubject: BehaviorSubject<CastSessionWrapper> = Publishers.behaviorSubject(
        CastSessionWrapper.Inactive
    )

    // NOTE: The session manager listener is registered while this publisher is subscribed.
    // It is used internally to retrieve the current session.
    private val sessionPublisher = ColdPublisher<CastSessionWrapper> { manager ->
        subscribeSessions(this, manager)
    }

    // NOTE: Resolves the remote media client of the current session.
    // It is used internally.
    private val remoteClientPublisher: Publisher<RemoteMediaClientWrapper> =
        sessionPublisher.switchMap { wrapper: CastSessionWrapper ->
            remoteMediaClientPublisher(wrapper)
        }

    sealed class CastSessionWrapper {
        data class Active(val castSession: CastSession) : CastSessionWrapper()
        object Inactive : CastSessionWrapper()
    }

    sealed class RemoteMediaClientWrapper {
        data class Active(val remoteMediaClient: RemoteMediaClient) : RemoteMediaClientWrapper()
        object Inactive : RemoteMediaClientWrapper()
    }

    /**
     * Waits for the first Active session value. If none arrives, the promise stays pending until
     * cancellableManager cancels it. The block runs once, with that session.
     */
    override fun withActiveSession(cancellableManager: CancellableManager, block: (CastSession) -> Unit): Promise<Unit> {
        return sessionPublisher
            .filter { it is CastSessionWrapper.Active }
            .map { it as CastSessionWrapper.Active }
            .let {
                Promise.from(it, cancellableManager)
            }
            .onSuccessReturn { wrapper ->
                invokeWithSession(block, wrapper)
            }
    }

    override fun <T> wrapCastSession(
        function: (CastSession) -> Publisher<T>,
        withInactiveSession: () -> Publisher<T>
    ): Publisher<T> {
        // switchMap drops the previous inner publisher whenever the session value changes. An
        // Inactive value routes to withInactiveSession.
        return sessionPublisher.switchMap {
            publisherForSession(function, withInactiveSession, it)
        }
    }

    override fun <T> wrapRemoteMediaClient(
        function: (RemoteMediaClient) -> Publisher<T>,
        withInactiveSession: () -> Publisher<T>
    ): Publisher<T> {
        return remoteClientPublisher.switchMap {
            publisherForRemoteClient(function, withInactiveSession, it)
        }
    }

    internal fun fetchCastContext(): CastContext? {
        return context.castContext
    }

    /**
     * Adds the listener to the session manager on the UI thread.
     */
    private fun registerSessionListener(listener: SessionManagerListener<CastSession>) {
        // Dispatched, so the listener may not be registered yet when this function returns.
        UIThreadDispatchQueue().dispatch {
            fetchCastContext().also { castContext ->
                castContext?.sessionManager?.addSessionManagerListener(
                    listener,
                    CastSession::class.java
                )
            }
        }
    }

    /**
     * Removes the listener from the session manager on the UI thread.
     */
    private fun unregisterSessionListener(listener: SessionManagerListener<CastSession>) {
        UIThreadDispatchQueue().dispatch {
            fetchCastContext().also { castContext ->
                castContext?.sessionManager?.removeSessionManagerListener(
                    listener,
                    CastSession::class.java
                )
            }
        }
    }

    companion object {
        /**
         * Subscribe listener to sessionManager callbacks and register a cancellable to remove
         * that listener once it is cancelled.
         * To ensure that the active session is propagated, refresh the state after registering to
         * the listener so that all callbacks will come after this one.
         */
        private fun subscribeSessions(
            sessionListener: AndroidSessionListener,
            manager: CancellableManager
        ): Publisher<CastSessionWrapper> {
            val managerListener = AndroidSessionManagerListener(sessionListener)
            sessionListener.registerSessionListener(managerListener)

            // The same managerListener instance is captured so the exact object that was added is
            // the one removed.
            manager.add {
                sessionListener.unregisterSessionListener(managerListener)
            }

            // This is queued after the registration dispatch, so the listener is in place before
            // the current state is read. Later callbacks then overwrite this snapshot rather than
            // being lost.
            UIThreadDispatchQueue().dispatch {
                sessionListener.refreshSessionState()
            }

            // Active is a data class, so the same session compares equal. Repeated Inactive values
            // from ending and ended callbacks collapse into one emission.
            return sessionListener.sessionSubject
                .distinctUntilChanged()
        }

        /**
         * Dispatch on the main thread to resolve the remote client (because of Android)
         */
        private fun remoteMediaClientPublisher(
            wrapper: CastSessionWrapper
        ): Publisher<RemoteMediaClientWrapper> = when (wrapper) {
            // Android specific: we have to dispatch to the main to run `session.remoteMediaClient`
            is CastSessionWrapper.Active ->
                Promise.create<RemoteMediaClientWrapper> { resolve, reject ->
                    runOnSessionThread(wrapper, resolve, reject)
                }
            // no need to dispatch to the main when there is no session, return immediately
            is CastSessionWrapper.Inactive -> just(RemoteMediaClientWrapper.Inactive)
        }

        private fun runOnSessionThread(
            wrapper: CastSessionWrapper.Active,
            completion: (RemoteMediaClientWrapper) -> Unit,
            ignored: (Throwable) -> Unit
        ) {
            // Only the resolve callback is used. A null remoteMediaClient resolves as Inactive
            // rather than failing.
            UIThreadDispatchQueue().dispatch {
                val remoteMediaClient = wrapper.castSession.remoteMediaClient

                completion(
                    if (remoteMediaClient != null) RemoteMediaClientWrapper.Active(remoteMediaClient) else RemoteMediaClientWrapper.Inactive
                )
            }
        }

        /**
         * Reads the current cast session and updates the sessionSubject: Active when the session
         * is connected, Inactive otherwise. Dispatched on the UI thread.
         */
        private fun AndroidSessionListener.refreshSessionState() {
            val eventSession = fetchCastContext()?.sessionManager?.currentCastSession
            // A session that exists but is not connected counts as Inactive. Only a connected
            // session is exposed to callers.
            val wrapper: CastSessionWrapper = when {
                eventSession == null -> CastSessionWrapper.Inactive
                eventSession.isConnected -> CastSessionWrapper.Active(eventSession)
                else -> CastSessionWrapper.Inactive
            }
            sessionSubject.value = wrapper
        }

        /**
         * Invokes the provided block on the active session and resolves with Unit.
         */
        private fun invokeWithSession(
            block: (CastSession) -> Unit,
            active: CastSessionWrapper.Active
        ): Promise<Unit> {
            block.invoke(active.castSession)
            return Promise.resolve(Unit)
        }

        private fun <T> publisherForSession(
            function: (CastSession) -> Publisher<T>,
            withInactiveSession: () -> Publisher<T>,
            wrapper: CastSessionWrapper
        ): Publisher<T> = when (wrapper) {
            is CastSessionWrapper.Active -> function(wrapper.castSession)
            is CastSessionWrapper.Inactive -> withInactiveSession()
        }

        private fun <T> publisherForRemoteClient(
            function: (RemoteMediaClient) -> Publisher<T>,
            withInactiveSession: () -> Publisher<T>,
            wrapper: RemoteMediaClientWrapper
        ): Publisher<T> = when (wrapper) {
            is RemoteMediaClientWrapper.Active -> function(wrapper.remoteMediaClient)
            is RemoteMediaClientWrapper.Inactive -> withInactiveSession()
        }
    }
}
