/*
 * Records debug actions and streams the recent history to observers. Each recorder method builds
 * or takes an event, puts it at the front of a shared deque capped at 500, copies the deque under
 * its lock, and sends that newest-first copy on a channel exposed as debugActions, so a collector
 * needs only the latest snapshot.
 */
package com.welredor.android.debug

import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.Flow

@Singleton
internal class QueueingDebugAction @Inject constructor(
    @Named("isOverlayBuild") isOverlay: Boolean,
    private val currentTimeFunc: () -> Long
) : DebugActionRecorder, DebugActionProvider {

    // Guarded by itself; each update publishes a snapshot taken under the lock.
    private val recentEvents = ArrayDeque<DebugAction>(CACHED_EVENTS)
    /**
     * Overlay builds queue up to 500 snapshots for a slow collector; otherwise capacity 0 with
     * DROP_OLDEST keeps just the newest. Either way send never suspends and stale snapshots are
     * dropped.
     */
    private val eventChannel = Channel<List<DebugAction>>(
        capacity = if (isOverlay) CACHED_EVENTS else 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Collectors share one channel, so with several collecting at once each snapshot reaches only
     * one of them.
     */
    private val debugActionFlow = eventChannel.receiveAsFlow()

    override val debugActions: Flow<List<DebugAction>>
        get() = debugActionFlow

    override suspend fun onAdRequestTargeted(provider: String, cohortsAttached: List<String>) {
        // The copy is taken inside the lock so another recorder cannot change the deque mid-read;
        // the suspending send stays outside it.
        val actions = synchronized(recentEvents) {
            recentEvents.addFirst(
                AdRequest(provider, cohortsAttached, Date(currentTimeFunc()))
            )
            // Adding before trimming lets the deque briefly hold 501 entries; dropping the tail
            // evicts the oldest, so the 501st call removes the first event recorded.
            if (recentEvents.size > CACHED_EVENTS) recentEvents.removeLast()
            recentEvents.toList()
        }
        eventChannel.send(actions)
    }

    override suspend fun onIdentification(
        alias: String,
        tag: String,
        priority: Int?,
        expiry: Date?,
        insertionResult: Identification.InsertionResult
    ) {
        val actions = synchronized(recentEvents) {
            recentEvents.addFirst(
                Identification(tag, alias, expiry, priority, Date(currentTimeFunc()), insertionResult)
            )
            if (recentEvents.size > CACHED_EVENTS) recentEvents.removeLast()
            recentEvents.toList()
        }
        eventChannel.send(actions)
    }

    override suspend fun onIdentityPublished(
        alias: String,
        tag: String,
        priority: Int?,
        serverResponse: ServerResponse
    ) {
        val actions = synchronized(recentEvents) {
            recentEvents.addFirst(
                IdentityPublished(tag, alias, priority, Date(currentTimeFunc()), serverResponse)
            )
            if (recentEvents.size > CACHED_EVENTS) recentEvents.removeLast()
            recentEvents.toList()
        }
        eventChannel.send(actions)
    }

    /**
     * Each event gets its own snapshot and send, so three events yield three growing snapshots;
     * events keep their own timestamps.
     */
    override suspend fun onEventsTracked(events: List<EventTracked>) {
        events.forEach {
            val actions = synchronized(recentEvents) {
                recentEvents.addFirst(it)
                if (recentEvents.size > CACHED_EVENTS) recentEvents.removeLast()
                recentEvents.toList()
            }
            eventChannel.send(actions)
        }
    }

    override suspend fun onEventsPublished(events: List<EventPublished>) {
        events.forEach {
            val actions = synchronized(recentEvents) {
                recentEvents.addFirst(it)
                if (recentEvents.size > CACHED_EVENTS) recentEvents.removeLast()
                recentEvents.toList()
            }
            eventChannel.send(actions)
        }
    }

    override suspend fun onCohortsUpdated(currentCohorts: List<String>) {
        val actions = synchronized(recentEvents) {
            recentEvents.addFirst(CohortUpdate(currentCohorts, Date(currentTimeFunc())))
            if (recentEvents.size > CACHED_EVENTS) recentEvents.removeLast()
            recentEvents.toList()
        }
        eventChannel.send(actions)
    }

    companion object {
        private const val CACHED_EVENTS = 500
        private val TAG: String = javaClass.declaringClass.simpleName
    }
}
