package unnamed;

import android.net.TrafficStats;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Samples the device's received and sent bytes once a second for the running session, unless
 * paused; the latest rates are kept for the monitor's readers.
 */
public final class ProcNetMonitor {
    private static ScheduledExecutorService executor;
    private static ScheduledFuture<?> task;
    private static volatile boolean paused;
    private static volatile int sessionNumber = -1;
    private static volatile long sessionStart;
    private static volatile long lastRx = -1;
    private static volatile long lastTx = -1;
    private static volatile long rxBytesPerSecond;
    private static volatile long txBytesPerSecond;

    private ProcNetMonitor() {
    }

    public static synchronized void startSampling(int session, long startedWallclock) {
        stopSampling();
        sessionNumber = session;
        sessionStart = startedWallclock;
        executor = Executors.newSingleThreadScheduledExecutor();
        task = executor.scheduleAtFixedRate(ProcNetMonitor::sample, 0, 1, TimeUnit.SECONDS);
    }

    public static synchronized void stopSampling() {
        if (task != null) task.cancel(false);
        if (executor != null) executor.shutdownNow();
        task = null;
        executor = null;
        sessionNumber = -1;
        lastRx = lastTx = -1;
    }

    public static void setPaused(boolean pause) {
        paused = pause;
    }

    private static void sample() {
        if (paused) {
            lastRx = lastTx = -1;
            return;
        }
        final long rx = TrafficStats.getTotalRxBytes();
        final long tx = TrafficStats.getTotalTxBytes();
        if (lastRx >= 0 && rx >= lastRx) rxBytesPerSecond = rx - lastRx;
        if (lastTx >= 0 && tx >= lastTx) txBytesPerSecond = tx - lastTx;
        lastRx = rx;
        lastTx = tx;
    }

    public static boolean isSampling() { return task != null; }
    public static int getSessionNumber() { return sessionNumber; }
    public static long getSessionStart() { return sessionStart; }
    public static long getRxBytesPerSecond() { return rxBytesPerSecond; }
    public static long getTxBytesPerSecond() { return txBytesPerSecond; }
}
