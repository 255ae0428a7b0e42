/*
 * Wraps a ProbeClient and, each time evaluate runs, decides whether to start a downlink test
 * (client state 3) or an uplink test (state 5), send single echo probes, or stop a running test.
 * It bases these choices on TrafficSampler figures and session probe counts. It keeps two adaptive
 * thresholds: each shrinks by its sampling interval under heavy traffic and, after a test, grows
 * to at least peak/1.5. A null client sets disabled, and every method that uses the client then
 * returns early; close() disables in the same way. setMonitor must run before evaluate, which
 * reads the MonitorThread phase.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;

import java.net.SocketException;

import unnamed.AppLog;

/**
 * Wrapper class for ProbeClient. Handles probing and dynamic throughput limits.
 */

@SuppressWarnings({"SpellCheckingInspection", "WeakerAccess"})
public class ProbeLogic {
    public ProbeClient client; //A worker-type object to send network packets
    public MonitorThread monitor;
    // Chooses which limit evaluate raises once the client leaves its test state.
    public int mode = 0; //Last probing started: 3 for downlink, 5 for uplink
    // Both limits start at 102400; a raise never sets them below 51200.
    public double downLimit = 102400.0;
    public double upLimit = 102400.0;
    public boolean disabled = false;

    public ProbeLogic(ProbeClient client, Context context) {
        if (client == null) {
            disabled = true;
            return;
        }
        this.client = client;
    }

    public void registerListener(ProbeListener listener) {
        if (disabled)
            return;
        client.addListener(listener);
    }

    // Divides by 1 + interval in seconds, so a 0.5 s interval takes 102400 down to about 68267.
    public final void reduceDownLimit(double interval) {
        downLimit = downLimit / (1.0 + interval);
    }

    /**
     * Connects and resets the probe client.
     */
    public void probe() {
        if (disabled)
            return;
        // Any exception from connecting or resetting is logged and swallowed, so callers never see
        // a failure here.
        try {
            client.connectSocket();
            client.reset();
        } catch (Exception e) {
            AppLog.log("ProbeLogic", "NullPointerException catched");
        }

    }

    /**
     * Method used to evaluate the pace and method of probing.
     * Client states 3 and 5 are downlink and uplink probing.
     */
    public void evaluate(TrafficSampler down, TrafficSampler up, SessionLogic session) {
        if (disabled) {
            return;
        }

        // The phase still says PROBING but the client is in neither test state, so the test has
        // ended; mode picks which limit is raised from that direction's peak speed.
        if (monitor.getPhase() == MonitorThread.Phase.PROBING &&
                client.getState() != 3 &&
                client.getState() != 5) { //Probing has finished already
            monitor.setPhase(MonitorThread.Phase.POST_PROBING);
            if (mode == 3) {
                raiseDownLimit(down.getPeakSpeed(), client.getUplinkPeak());
            } else {
                raiseUpLimit(up.getPeakSpeed(), client.getDownlinkPeak());
            }
        } else {
            // Uplink path, used only when idle and no uplink test is running. A
            // primary-per-secondary ratio above 1200 decays upLimit. An uplink test starts if the
            // recent average beats the limit and up speed is at least 3 times down speed;
            // otherwise echo probes are capped at about one per second of phase time.
            if (isIdle(session) && client.getState() != 5) {
                //reduce limit
                if (up.getPrimaryPerSecondary() > 1200.0) {
                    reduceUpLimit(up.getIntervalMicros() / 1000000.0);
                    if (up.getRecentAverage() > upLimit && up.getSpeedBps() / down.getSpeedBps() >= 3.0) {
                        monitor.setPhase(MonitorThread.Phase.PROBING);
                        mode = 5;
                        client.startUplinkTest(1, 0);
                    } else if (session.probeSentCount < monitor.getPhaseElapsedMs() / 1000.0) {
                        client.sendProbe(0, 0);
                    }
                } else if (monitor.getPhase() != MonitorThread.Phase.PROBING && up.getSecondaryRate() > 10) {
                    if (session.probeSentCount < monitor.getPhaseElapsedMs() / 5000) {
                        client.sendProbe(0, 0);
                    }
                }

            }
            // Downlink path, used only when stable and no test is running: a ratio above 1300
            // decays downLimit, a speed above it starts a downlink test, and otherwise probes are
            // paced at one per second.
            if (isStable(session) && client.getState() != 5 && client.getState() != 3) {
                if (down.getPrimaryPerSecondary() > 1300.0) {
                    reduceDownLimit(down.getIntervalMicros() / 1000000.0);
                    if (down.getSpeedBps() > downLimit) {
                        monitor.setPhase(MonitorThread.Phase.PROBING);
                        mode = 3;
                        client.tryConfigure(1, 0);
                    } else if (session.probeSentCount < monitor.getPhaseElapsedMs() / 1000.0) {
                        client.sendProbe(0, 0);
                    }
                }
            }
        }


        // After the start logic, a running test is checked for a stop condition; a stop also moves
        // the phase to POST_PROBING and raises the matching limit.
        boolean stable = isStable(session);
        boolean lowDown = down.getRecentAverage() < downLimit / 2;
        boolean lowUp = down.getPrimaryPerSecondary() < 0.5 * 1200;

        // A downlink test stops when the session is no longer stable, the recent average falls
        // below half of downLimit, or the ratio drops below 600.
        if (client.getState() == 3
                && (!stable || lowDown || lowUp)) {
            client.stopProbing();
            monitor.setPhase(MonitorThread.Phase.POST_PROBING);
            raiseDownLimit(down.getPeakSpeed(), client.getUplinkPeak());
        } else if (client.getState() == 5 && (!isIdle(session) || up.getRecentAverage() < upLimit / 4 || up.getPrimaryPerSecondary() < 0.5 * 1200)) {
            client.fallbackToIdle();
            monitor.setPhase(MonitorThread.Phase.POST_PROBING);
            raiseUpLimit(up.getPeakSpeed(), client.getDownlinkPeak());
        } else if (up.getRecentAverage() > 0 && down.getRecentAverage() == 0
                && monitor.getPhaseElapsedMs() >= 1750) {
            if (session.probeSentCount < monitor.getPhaseElapsedMs() / 1000) {
                client.sendProbe(0, 0);
            }
        }

        // The state is read again here, so a downlink test stopped above gets no rate refresh.
        if (client.getState() == 3) {
            client.refreshRate(false);
        }
    }

    public void reconstructSocket() {
        if (disabled)
            return;
        // Only SocketException is caught and logged; other exceptions reach the caller.
        try {
            client.rebuildSocket();
        } catch (SocketException e) {
            AppLog.error("ProbeLogic", "Failed to reconstruct socket:\n" + e.toString());
        }
    }

    public void unregisterListener(ProbeListener listener) {
        if (disabled)
            return;
        client.removeListener(listener);
    }

    public void setMonitor(MonitorThread monitor) {
        this.monitor = monitor;

    }

    public void setProbeSize(int size) {
        if (disabled)
            return;
        // The size is forwarded to client.setState as given.
        client.setState(size);
    }

    /**
     * Evaluation method is used by ProbeLogic#evaluate() to determine sending of further echo packets.
     *
     * @param session SessionLogic object including the sent and echoed probe counts
     * @return true if fewer than 2000 probes have been sent and echoed in total
     */
    public final boolean isIdle(SessionLogic session) {
        return (session.probeSentCount + session.probeEchoCount) < 2000;
    }

    /**
     * Evaluation method is used by ProbeLogic#evaluate() to determine sending of further echo packets.
     *
     * @param session SessionLogic object including the received probe count
     * @return true if fewer than 2000 probes have been received
     */
    public final boolean isStable(SessionLogic session) {
        return session.probesReceived < 2000;
    }

    /**
     * Disables probing and closes the probe client.
     */
    public void close() {
        // disabled is set first so every other method returns early from now on, even if no client
        // was ever set. Listeners are cleared and any active test stopped before the socket closes
        // and the reference is dropped.
        disabled = true;
        if (client == null)
            return;
        client.clearListeners();
        client.stopIfActive();
        client.close();
        client = null;
    }

    /**
     * Wakes the probe client's receiver.
     */
    public void startProbing() {
        if (disabled)
            return;
        try {
            // Any exception is logged and not rethrown.
            client.wakeReceiver();
        } catch (Exception e) {
            AppLog.error("ProbeLogic", e.toString());
        }
    }

    // The limit only ever rises. A sustained 153600 gives 102400, which replaces a lower limit
    // such as 80000; a sustained 60000 gives max(51200, 40000) = 51200.
    public final void raiseDownLimit(double sustainedBps, double uplinkPeak) {
        double newLimit = Math.max(51200.0,
                sustainedBps / 1.5);
        if (downLimit < newLimit) {
            downLimit = newLimit;
        }
    }

    public final void raiseUpLimit(double sustainedBps, double downlinkPeak) {
        double newLimit = Math.max(51200.0,
                sustainedBps / 1.5);
        if (upLimit < newLimit) {
            upLimit = newLimit;
        }
    }

    // Same decay as reduceDownLimit, applied to upLimit.
    public final void reduceUpLimit(double interval) {
        upLimit = upLimit / (1.0 + interval);
    }

}
