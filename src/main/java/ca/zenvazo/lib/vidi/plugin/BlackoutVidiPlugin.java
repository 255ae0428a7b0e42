/*
 * Turns a millisecond interval into a shared heartbeat registration that repeatedly invokes the
 * plugin callback. The constructor divides the interval by 1000 and creates one listener.
 * initialize registers that listener with the HeartbeatProvider, and release unregisters the same
 * instance. Each heartbeat calls the callback with null data and this plugin as the source.
 */
package ca.zenvazo.lib.vidi.plugin;

import android.os.Bundle;

import ca.zenvazo.lib.shared.heartbeat.Heartbeat;
import ca.zenvazo.lib.shared.heartbeat.HeartbeatProvider;
import ca.zenvazo.lib.vidi.util.log.Log;

/**
 * <p>
 * Sends a callback at a preset interval for the purpose of blackout checking
 * </p>
 *
 * @see VidiPlugin
 * @see Heartbeat
 */
public class BlackoutVidiPlugin implements VidiPlugin {
    private int blackoutInterval;
    /**
     * Created once in the constructor so that initialize and release act on the same listener
     * instance.
     */
    private Heartbeat.Listener blackoutHeartbeatListener;
    private VidiPlugin.Callback callback;
    private Log log = Log.getInstance(BlackoutVidiPlugin.class.getSimpleName());

    /**
     * Creates the plugin
     *
     * @param intervalMillis blackout check interval in milliseconds
     */
    public BlackoutVidiPlugin(int intervalMillis) {
        try {
            // Integer division truncates: 45000 gives 45, 1500 gives 1, and anything under 1000
            // gives 0.
            blackoutInterval = intervalMillis / 1000;
        } catch (Exception e) {
            blackoutInterval = 30;
        }
        blackoutHeartbeatListener = new BlackoutHeartbeatListener();
    }

    @Override public void initialize() {
        log.d(VidiPlugin.class.getSimpleName() + " : " + BlackoutVidiPlugin.class.getSimpleName() + " initialized");
        HeartbeatProvider.getInstance().register(blackoutHeartbeatListener, blackoutInterval);
    }

    @Override public void refresh(Bundle params) {
        // Do nothing
    }

    @Override public void release() {
        log.d(VidiPlugin.class.getSimpleName() + " : " + BlackoutVidiPlugin.class.getSimpleName() + " released");
        HeartbeatProvider.getInstance().unregister(blackoutHeartbeatListener);
    }

    @Override public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private class BlackoutHeartbeatListener implements Heartbeat.Listener {
        @Override public void onHeartBeat() {
            // Heartbeats that arrive before setCallback, or while the callback is null, are
            // dropped.
            if (callback != null) {
                callback.onResult(null, BlackoutVidiPlugin.this);
            }
        }
    }
}
