/*
 * Runs blocks serially on the Android main thread, either inline or by posting to the main looper,
 * using a counter of pending blocks.
 */
package com.evtara.media.um.queue

import android.os.Handler
import android.os.Looper
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import java.util.concurrent.atomic.AtomicInteger

class UiDispatchQueue : TrikotDispatchQueue {
    private val pendingCount = AtomicInteger()

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun dispatch(block: () -> Unit) {
        val numberOfPendingBlocks = pendingCount.incrementAndGet()
        val callerIsOnMainThread = Looper.myLooper() == Looper.getMainLooper()
        // The count includes this block, so 1 means nothing earlier is still queued and running
        // inline keeps the order.
        if (callerIsOnMainThread && numberOfPendingBlocks == 1) {
            runBlock(block)
        } else {
            mainHandler.post { runBlock(block) }
        }
    }

    private fun runBlock(block: () -> Unit) {
        block()
        // The decrement comes after the block returns, so a dispatch made from inside a running
        // block sees a count of 2 or more and is posted.
        pendingCount.decrementAndGet()
    }

    override val isSerial: Boolean
        get() = true
}
