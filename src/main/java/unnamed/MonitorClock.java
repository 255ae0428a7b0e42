package unnamed;

import android.location.Location;
import android.os.SystemClock;
import android.telephony.CellInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The network monitor's clocks: the wall clock (for timestamps that leave the device) and the
 * monotonic clock since boot (for intervals), in the unit each name says, and the times of fixes
 * and cell readings.
 */
public final class MonitorClock {
    private static long startTime = System.currentTimeMillis();
    private static long offsetMs;

    private MonitorClock() {
    }

    /** Takes the wall clock's current offset from the monotonic one. */
    public static void sync() {
        offsetMs = System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static long startTime() { return startTime; }

    // wall clock
    public static long now() { return System.currentTimeMillis(); }
    public static long nowMs() { return now(); }
    public static long nowMillis() { return now(); }
    public static long millis() { return now(); }
    public static long timeMs() { return now(); }
    public static long currentTime() { return now(); }
    public static long currentTimeMillis() { return now(); }
    public static long wallclockTime() { return now(); }
    public static long wallClockMillis() { return now(); }
    public static long nowMicros() { return now() * 1000L; }
    public static long currentTimeMicros() { return nowMicros(); }
    public static long nowSeconds() { return now() / 1000L; }
    public static long seconds() { return nowSeconds(); }

    // monotonic clock
    public static long elapsedMillis() { return SystemClock.elapsedRealtime(); }
    public static long elapsedMs() { return elapsedMillis(); }
    public static long elapsedTime() { return elapsedMillis(); }
    public static long monotonicTime() { return elapsedMillis(); }
    public static long monotonicNow() { return elapsedMillis(); }
    public static long uptimeMillis() { return SystemClock.uptimeMillis(); }
    public static long elapsedMicros() { return SystemClock.elapsedRealtimeNanos() / 1000L; }
    public static long elapsedNanos() { return SystemClock.elapsedRealtimeNanos(); }
    public static long nanos() { return System.nanoTime(); }

    /** A fix's wall-clock time, in milliseconds. */
    public static long fixTimeMillis(Location location) { return location.getTime(); }
    public static long locationTime(Location location) { return location.getTime(); }
    public static long fixTimeMicros(Location location) { return location.getTime() * 1000L; }
    public static long locationTimeSeconds(Location location) { return location.getTime() / 1000L; }
    public static long getLocationTime(Location location) { return locationTimeSeconds(location); }

    /** A fix's wall-clock time in microseconds, taken from its monotonic time, which the device can't move. */
    public static long ageMicros(Location location) {
        final long ageNanos = SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos();
        return nowMicros() - ageNanos / 1000L;
    }

    /** When a cell was last read, in nanoseconds of the monotonic clock. */
    public static long cellInfoTimeNanos(CellInfo cell) { return cell.getTimeStamp(); }

    public static String fileTimestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(now()));
    }
}
