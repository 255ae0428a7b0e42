package com.dralanor.trikot

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.timeout
import com.dralanor.trikot.streams.reactive.withPreviousValue
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.reactivestreams.Publisher
import java.util.concurrent.TimeoutException
import kotlin.time.Duration.Companion.milliseconds

class StreamsTest {
    private class Recorder<T>(publisher: Publisher<T>, val manager: CancellableManager = CancellableManager()) {
        val values = mutableListOf<T>()
        var error: Throwable? = null
        var completed = false

        init {
            publisher.subscribe(manager, { values.add(it) }, { error = it }, { completed = true })
        }
    }

    @Test
    fun operatorsKeepOrderAndEndWithTheSource() {
        val recorder = Recorder(Publishers.fromIterable(listOf(1, 2, 2, 3, 4)).distinctUntilChanged().filter { it != 3 }.map { it * 10 }.startWith(0))
        assertEquals(listOf(0, 10, 20, 40), recorder.values)
        assertTrue(recorder.completed)

        val first = Recorder(Publishers.behaviorSubject(7).first())
        assertEquals(listOf(7), first.values)
        assertTrue(first.completed)

        val failing = Recorder(Publishers.error<Int>(IllegalStateException("boom")).map { it + 1 })
        assertEquals("boom", failing.error?.message)
        assertEquals(listOf(-1), Recorder(Publishers.error<Int>(IllegalStateException()).onErrorReturn { -1 }).values)
        val thrown = Recorder(Publishers.just(1).map<Int, Int> { error("in map") })
        assertEquals("in map", thrown.error?.message)
    }

    @Test
    fun subjectsReplayOnlyWhenTheyAreBehaviorSubjects() {
        val behavior = Publishers.behaviorSubject(1)
        behavior.value = 2
        val late = Recorder(behavior)
        behavior.value = 3
        assertEquals(listOf(2, 3), late.values)

        val publish = Publishers.publishSubject<Int>()
        publish.value = 1
        val listener = Recorder(publish)
        publish.value = 2
        publish.error = IllegalArgumentException()
        assertEquals(listOf(2), listener.values)
        assertTrue(listener.error is IllegalArgumentException)
        assertTrue(Recorder(publish).error is IllegalArgumentException)
    }

    @Test
    fun cancellingTheManagerStopsDelivery() {
        val subject = Publishers.behaviorSubject(1)
        val recorder = Recorder(subject.map { it * 2 })
        recorder.manager.cancel()
        subject.value = 5
        assertEquals(listOf(2), recorder.values)
        // a manager cancelled before subscribing gets nothing
        assertEquals(emptyList<Int>(), Recorder(subject, recorder.manager).values)
    }

    @Test
    fun combineWaitsForAllThenFollowsTheLatest() {
        val a = Publishers.behaviorSubject<Int>()
        val b = Publishers.behaviorSubject("x")
        val recorder = Recorder(a.safeCombine(b))
        assertEquals(emptyList<Pair<Int, String>>(), recorder.values)
        a.value = 1
        b.value = "y"
        a.value = 2
        assertEquals(listOf(1 to "x", 1 to "y", 2 to "y"), recorder.values)
        assertEquals(listOf(listOf(1, 2)), Recorder(listOf(Publishers.just(1), Publishers.just(2)).safeCombine()).values)
    }

    @Test
    fun switchMapFollowsOnlyTheNewestInner() {
        val outer = Publishers.behaviorSubject("a")
        val inners = mapOf("a" to Publishers.behaviorSubject(1), "b" to Publishers.behaviorSubject(10))
        val recorder = Recorder(outer.switchMap { inners.getValue(it) })
        outer.value = "b"
        inners.getValue("a").value = 2
        inners.getValue("b").value = 11
        assertEquals(listOf(1, 10, 11), recorder.values)
        recorder.manager.cancel()
        inners.getValue("b").value = 12
        assertEquals(listOf(1, 10, 11), recorder.values)
    }

    @Test
    fun sharedSubscribesUpstreamOnceAndReplaysTheLatest() {
        var subscriptions = 0
        val source = Publishers.behaviorSubject(1)
        val shared = Publisher<Int> { subscriptions++; source.subscribe(it) }.shared()
        val first = Recorder(shared)
        source.value = 2
        val second = Recorder(shared)
        assertEquals(1, subscriptions)
        assertEquals(listOf(1, 2), first.values)
        assertEquals(listOf(2), second.values)
        first.manager.cancel()
        second.manager.cancel()
        Recorder(shared)
        assertEquals(2, subscriptions)
        // an upstream error ends every subscriber; the next one connects again
        val failing = Publishers.behaviorSubject<Int>()
        var connections = 0
        val sharedFailing = Publisher<Int> { connections++; failing.subscribe(it) }.shared()
        val before = Recorder(sharedFailing)
        failing.error = IllegalStateException()
        failing.value = 1
        val after = Recorder(sharedFailing)
        assertTrue(before.error is IllegalStateException)
        assertEquals(listOf(1), after.values)
        assertEquals(2, connections)
    }

    @Test
    fun timedOperatorsFollowTheirTimers() {
        val timers = ManualTimerFactory()
        val subject = Publishers.publishSubject<Int>()
        val debounced = Recorder(subject.debounce(100.milliseconds, timers))
        subject.value = 1
        timers.advanceBy(50.milliseconds)
        subject.value = 2
        timers.advanceBy(99.milliseconds)
        assertEquals(emptyList<Int>(), debounced.values)
        timers.advanceBy(1.milliseconds)
        assertEquals(listOf(2), debounced.values)

        val timedOut = Recorder(Publishers.never<Int>().timeout(1.milliseconds, "late", timers))
        timers.advanceBy(1.milliseconds)
        assertTrue(timedOut.error is TimeoutException)
        assertEquals(listOf<Pair<Int?, Int>>(null to 1, 1 to 2), Recorder(Publishers.fromIterable(listOf(1, 2)).withPreviousValue()).values)
    }

    @Test
    fun flowBridgeHonoursDemand() = runBlocking {
        val values = Publishers.fromIterable(1..500).asFlow().take(300).toList()
        assertEquals((1..300).toList(), values)
    }
}
