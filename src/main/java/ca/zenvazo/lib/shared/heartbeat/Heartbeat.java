package ca.zenvazo.lib.shared.heartbeat;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls each registered listener on the main thread every so many seconds, until it is
 * unregistered. Registering a listener again replaces its interval.
 */
public class Heartbeat {

    /** Hears each beat of its interval. */
    public interface Listener {
        void onHeartBeat();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Listener, Runnable> beats = new HashMap<>();

    public synchronized void register(@NonNull final Listener listener, final int intervalSeconds) {
        unregister(listener);
        final long intervalMs = Math.max(intervalSeconds, 1) * 1000L;
        final Runnable beat = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, intervalMs);
                listener.onHeartBeat();
            }
        };
        beats.put(listener, beat);
        handler.postDelayed(beat, intervalMs);
    }

    public synchronized void unregister(@NonNull Listener listener) {
        final Runnable beat = beats.remove(listener);
        if (beat != null) handler.removeCallbacks(beat);
    }

    public synchronized boolean isRegistered(@NonNull Listener listener) {
        return beats.containsKey(listener);
    }
}
