package com.dralanor.trikot

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PromiseTest {
    @Test
    fun settlesOnceFromTheFirstValue() {
        val subject = Publishers.behaviorSubject<Int>()
        val promise = Promise.from(subject)
        val seen = mutableListOf<Int>()
        promise.onSuccess { seen.add(it) }
        subject.value = 1
        subject.value = 2
        promise.onSuccess { seen.add(it) }
        assertEquals(listOf(1, 1), seen)

        assertTrue(Promise.from(Publishers.empty<Int>()).error is NoSuchElementException)
        val manager = CancellableManager()
        val abandoned = Promise.from(subject.let { Publishers.never<Int>() }, manager)
        manager.cancel()
        assertNull(abandoned.value)
    }

    @Test
    fun chainsValuesAndRecoversErrors() {
        val chained = Promise.resolve(2).onSuccessReturn { Promise.resolve(it * 3) }
        assertEquals(6, chained.value)

        var reached = false
        val recovered = Promise.reject<Int>(IllegalStateException())
            .onSuccessReturn { reached = true; Promise.resolve(it) }
            .onErrorReturn { Promise.resolve(-1) }
        assertEquals(-1, recovered.value)
        assertTrue(!reached)

        val failing = Promise.create<Int> { _, reject -> reject(IllegalArgumentException()) }
        var error: Throwable? = null
        failing.onError { error = it }
        assertTrue(error is IllegalArgumentException)
    }

    @Test
    fun allKeepsOrderAndFailsOnAnyError() {
        val late = Publishers.behaviorSubject<String>()
        val all = Promise.all(listOf(Promise.from(late), Promise.resolve("b")))
        assertNull(all.value)
        late.value = "a"
        assertEquals(listOf("a", "b"), all.value)
        assertTrue(Promise.all(listOf(Promise.resolve(1), Promise.reject(IllegalStateException()))).error is IllegalStateException)
    }

    @Test
    fun finallyRunsEitherWayAndFinallyReturnFollowsTheNextPromise() {
        val runs = mutableListOf<String>()
        Promise.resolve(1).finally { runs.add("value") }
        Promise.reject<Int>(IllegalStateException()).finally { runs.add("error") }
        assertEquals(listOf("value", "error"), runs)

        val afterError = Promise.reject<Int>(IllegalStateException()).finallyReturn { Promise.resolve("next") }
        assertEquals("next", afterError.value)
        assertTrue(Promise.resolve(1).finallyReturn { Promise.reject<String>(IllegalArgumentException()) }.error is IllegalArgumentException)
    }
}
