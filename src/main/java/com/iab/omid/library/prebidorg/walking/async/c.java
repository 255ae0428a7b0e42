/*
 * Runs queued b items one at a time and hands each the single-thread executor. b(newTask)
 * registers this object as the item's callback, enqueues the item and starts it at once if none is
 * active. The callback a(b) clears the active slot and starts the next item.
 */
package com.iab.omid.library.prebidorg.walking.async;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class c implements b.a {
    public final ArrayDeque<b> c = new ArrayDeque();
    public b d = null;
    public final BlockingQueue<Runnable> a = new LinkedBlockingQueue();
    public final ThreadPoolExecutor b;

    public c() {
        this.b = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, this.a);
    }

    @Override
    public void a(final b task) {
        this.d = null;
        this.a();
    }

    public final void a() {
        this.d = (b)this.c.poll();
        final b current = this.d;
        if (current != null) {
            current.a(this.b);
        }
    }

    public void b(final b newTask) {
        newTask.a(this);
        this.c.add(newTask);
        // A non-null d means an item is still active, so the new one waits in the deque.
        if (this.d == null) {
            this.a();
        }
    }
}
