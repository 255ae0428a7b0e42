/*
 * Thread that drops to the lowest priority and waits on its own monitor until interrupted.
 */
package unnamed;

public final class IdleWaitThread extends Thread {
    public IdleWaitThread(ThreadGroup threadGroup, String str) {
        // The name argument is ignored; every instance is named "GmsDynamite".
        super(threadGroup, "GmsDynamite");
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        synchronized (this) {
            // Parks the thread until it is interrupted.
            try {
                // The loop re-waits after any notify or spurious wakeup, so only an interrupt ends
                // run.
                while (true) {
                    wait();
                }
            } catch (InterruptedException unused) {
            }
        }
    }
}
