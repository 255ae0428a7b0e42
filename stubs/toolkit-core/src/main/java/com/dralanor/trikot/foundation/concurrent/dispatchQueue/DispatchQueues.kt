// Stand-in for the toolkit's dispatch queues: written from its callers in this project.
package com.dralanor.trikot.foundation.concurrent.dispatchQueue

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

typealias DispatchBlock = () -> Unit

interface TrikotDispatchQueue {
    /** Whether blocks run one after the other, in dispatch order. */
    val isSerial: Boolean

    fun dispatch(block: DispatchBlock)
}

/**
 * Runs blocks on Android's main thread: at once when called there with nothing waiting ahead,
 * else posted to the main looper, so blocks keep their order.
 */
class UIThreadDispatchQueue : TrikotDispatchQueue {
    override val isSerial: Boolean get() = true

    override fun dispatch(block: DispatchBlock) {
        val pendingAhead = pending.incrementAndGet()
        if (Looper.myLooper() == Looper.getMainLooper() && pendingAhead == 1) {
            run(block)
        } else {
            Handler(Looper.getMainLooper()).post { run(block) }
        }
    }

    private fun run(block: DispatchBlock) {
        try {
            block()
        } finally {
            pending.decrementAndGet()
        }
    }

    private companion object {
        val pending = AtomicInteger()
    }
}

/** Runs each block at once on the caller's thread. */
class SynchronousDispatchQueue : TrikotDispatchQueue {
    override val isSerial: Boolean get() = false

    override fun dispatch(block: DispatchBlock) = block()
}

/**
 * Runs blocks on the caller's thread one at a time: a block dispatched while another runs (from
 * inside it or from another thread) waits and runs right after it, on the running thread.
 */
class SynchronousSerialQueue : TrikotDispatchQueue {
    private val waiting = ArrayDeque<DispatchBlock>()
    private var running = false

    override val isSerial: Boolean get() = true

    override fun dispatch(block: DispatchBlock) {
        synchronized(this) {
            waiting.addLast(block)
            if (running) return
            running = true
        }
        while (true) {
            val next = synchronized(this) {
                waiting.removeFirstOrNull() ?: run {
                    running = false
                    null
                }
            } ?: return
            try {
                next()
            } catch (e: Throwable) {
                synchronized(this) { running = false }
                throw e
            }
        }
    }
}

/** Makes any queue serial: blocks go to [queue] one at a time, in dispatch order. */
class SequentialDispatchQueue(private val queue: TrikotDispatchQueue) : TrikotDispatchQueue {
    private val waiting = ArrayDeque<DispatchBlock>()
    private var busy = false

    override val isSerial: Boolean get() = true

    override fun dispatch(block: DispatchBlock) {
        synchronized(this) {
            waiting.addLast(block)
            if (busy) return
            busy = true
        }
        runNext()
    }

    private fun runNext() {
        val next = synchronized(this) {
            waiting.removeFirstOrNull() ?: run {
                busy = false
                null
            }
        } ?: return
        queue.dispatch {
            try {
                next()
            } finally {
                runNext()
            }
        }
    }
}

/** Runs blocks on a pool of background threads. */
class OperationDispatchQueue : TrikotDispatchQueue {
    override val isSerial: Boolean get() = false

    override fun dispatch(block: DispatchBlock) {
        executor.execute(block)
    }

    private companion object {
        val executor = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "toolkit-operations").apply { isDaemon = true }
        }
    }
}
