package com.dralanor.trikot

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AndroidQueueTest {
    @Test
    fun valuesFromAnotherThreadArriveOnTheMainLooperInOrder() {
        val subject = Publishers.publishSubject<Int>()
        val seen = mutableListOf<Pair<Int, Boolean>>()
        subject.observeOn(UIThreadDispatchQueue()).subscribe(CancellableManager()) {
            seen.add(it to (Looper.myLooper() == Looper.getMainLooper()))
        }
        Thread { (1..3).forEach { subject.value = it } }.apply { start() }.join()
        assertEquals(emptyList<Pair<Int, Boolean>>(), seen)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1 to true, 2 to true, 3 to true), seen)
    }

    @Test
    fun observeFollowsTheLifecycle() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val subject = Publishers.behaviorSubject(1)
        val seen = mutableListOf<Int>()
        subject.observe(owner) { seen.add(it) }
        owner.registry.currentState = Lifecycle.State.STARTED
        subject.value = 2
        owner.registry.currentState = Lifecycle.State.DESTROYED
        subject.value = 3
        assertEquals(listOf(1, 2), seen)
    }
}
