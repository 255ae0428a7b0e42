/*
 * Provides a subject that emits the current Unix time in milliseconds every interval, running its
 * timer only while it has subscribers.
 */
package com.evtara.media.um.streams

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.PublishSubjectImpl
import korlibs.time.DateTime
import kotlin.time.Duration

public class UmClockPublisher(
    private val interval: Duration,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : PublishSubjectImpl<Long>() {
    private val cancellableManagerProvider = CancellableManagerProvider()

    override fun onFirstSubscription() {
        super.onFirstSubscription()
        // The timer is tied to a fresh manager from the provider, so a later
        // cancelPreviousAndCreate cancels it.
        val cancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()
        val timer = timerFactory.repeatable(interval, ::publishCurrentTime)
        cancellableManager.add(timer::cancel)
    }

    override fun onNoSubscription() {
        super.onNoSubscription()
        // Asking for a new manager cancels the one holding the timer, so no ticks are published
        // without subscribers.
        cancellableManagerProvider.cancelPreviousAndCreate()
    }

    private fun publishCurrentTime() {
        // Setting value publishes it to current subscribers on the timer's callback.
        value = DateTime.nowUnixMillisLong()
    }
}
