// Stand-in for the toolkit's cancellables: written from its callers in this project.
package com.dralanor.trikot.streams.cancellable

fun interface Cancellable {
    fun cancel()
}

/**
 * Holds cancellables and cancels them all at once. Anything added after cancel() is cancelled
 * at once.
 */
open class CancellableManager : Cancellable {
    private val cancellables = mutableListOf<Cancellable>()
    @Volatile
    var isCancelled = false
        private set

    fun <T : Cancellable> add(cancellable: T): T {
        val cancelNow = synchronized(cancellables) {
            if (!isCancelled) cancellables.add(cancellable)
            isCancelled
        }
        if (cancelNow) cancellable.cancel()
        return cancellable
    }

    fun add(block: () -> Unit) {
        add(Cancellable(block))
    }

    /** Forgets the children that are cancelled managers themselves, so that they can be collected. */
    fun cleanCancelledChildren() {
        synchronized(cancellables) { cancellables.removeAll { it is CancellableManager && it.isCancelled } }
    }

    override fun cancel() {
        val toCancel = synchronized(cancellables) {
            if (isCancelled) return
            isCancelled = true
            cancellables.toList().also { cancellables.clear() }
        }
        toCancel.forEach { it.cancel() }
    }
}

/**
 * Hands out one CancellableManager at a time: each new one cancels the one before; cancel() ends
 * the current one, and the provider goes on handing out new ones.
 */
class CancellableManagerProvider : Cancellable {
    private var current = CancellableManager()

    fun cancelPreviousAndCreate(): CancellableManager {
        val next = CancellableManager()
        val previous = synchronized(this) { current.also { current = next } }
        previous.cancel()
        return next
    }

    override fun cancel() {
        synchronized(this) { current }.cancel()
    }
}
