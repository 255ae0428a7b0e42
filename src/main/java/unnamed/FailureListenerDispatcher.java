/*
 * Task listener that forwards a failed task to an OnFailureListener on a given executor until
 * cancel() switches it off. The lock guards the listener field, and getLock exposes that same
 * monitor.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class FailureListenerDispatcher implements TaskListener {
    public final Executor executor;
    public final Object lock = new Object();
    public OnFailureListener listener;

    public FailureListenerDispatcher(Executor executor, OnFailureListener failureListener) {
        this.executor = executor;
        this.listener = failureListener;
    }

    @Override
    public final void onComplete(Task task) {
        // Successful tasks are ignored and so are canceled ones; only a failed task that was not
        // canceled reaches the listener.
        if (!task.isSuccessful() && !task.isCanceled()) {
            synchronized (this.lock) {
                // Once cancel() has cleared the listener, nothing is scheduled. The lock is
                // released before execute, so the executor is never called while holding it.
                if (listener == null) {
                    return;
                }
            }

            executor.execute(new FailureNotification(this, task));
        }
    }

    public final Object getLock() {
        return lock;
    }

    public final OnFailureListener getListener() {
        return listener;
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            listener = null;
        }
    }
}
