package com.pelnevel.appanalyzer;

import android.app.Service;
import android.content.Context;
import android.os.Handler;

import java.util.UUID;

import unnamed.AppLog;
import unnamed.MonitorClock;
import unnamed.CycleTracker;
import unnamed.LocationLogic;
import unnamed.MeasurementScheduler;
import unnamed.NetworkInfoTracker;
import unnamed.NotificationLogic;

/**
 * Thread that waits for outgoing traffic, follows it as a session until the session
 * ends and then reports it.
 */
public class MonitorThread extends Thread {
    private static final String NAME="MonitorThread";
    /**
     * Volatile because the run loop reads it while other threads set it through startMonitor and
     * stopMonitor.
     */
    public volatile boolean running;
    /**
     * In milliseconds. The default 30000 * 1000 = 30,000,000 ms (about 8.3 hours) still fits in an
     * int.
     */
    public int maxDurationMs;
    public volatile boolean stopRequested=false;
    /**
     * Changed only by setPhase, to the value from getPollIntervalForPhase.
     */
    public int pollIntervalMs =1000;

    // Enum for Monitor thread phase
    public enum Phase {
        IDLE,
        INITIAL_TRAFFIC_DETECTED,  // Traffic just started (< 1 second ago)
        TRAFFIC_DETECTED,           // Traffic ongoing for > 1 second
        PROBING,
        POST_PROBING
    }
    public Phase phase = Phase.IDLE;
    public long phaseStartTime;

    public PelnevelListenerHub modeSwitcher;
    public Service service;
    public InternalSettings config;
    public TrafficUsageTracker modeChangeNotifier;
    public SessionLogic trafficStats;
    public Reporter interfaceMonitor;
    public LocationLogic scheduler;
    public NetworkInfoTracker networkState;
    public ProbeLogic recorder;
    public IndependentEchoLogic echoLogic;
    public Handler handler;
    public LiveStripController trafficCallback;
    /**
     * lastProbeTime and probeBackoffMs limit network refreshes while the mode is UNKNOWN; see
     * updateMode.
     */
    public long lastProbeTime=0;
    public long probeBackoffMs=0;
    public String sessionId= UUID.randomUUID().toString();

    public MonitorThread(PelnevelListenerHub trafficCallback, SessionLogic trafficStats, Reporter interfaceMonitor,
                            MeasurementScheduler scheduler, LocationLogic locator, ProbeLogic recorder,
                            IndependentEchoLogic echoLogic, LiveStripController callback,
                            NetworkInfoTracker networkState, InternalSettings config,
                            Handler handler, Service service) {
        final Context context = service.getApplicationContext();

        this.service=service;
        this.modeSwitcher = trafficCallback;
        this.trafficStats = trafficStats;
        this.trafficCallback = callback;
        this.handler = handler;
        this.config = config;
        this.interfaceMonitor = interfaceMonitor;
        this.scheduler = locator;
        this.networkState = networkState;
        recorder.setMonitor(this);
        this.recorder = recorder;
        this.echoLogic = echoLogic;

        modeChangeNotifier = new TrafficUsageTracker(context, interfaceMonitor);

        if (config.isRapidSending()) {
            // The interval is in seconds, e.g. 60 becomes 60000 ms.
            maxDurationMs = config.getRapidSendingInterval() * 1000;
        } else {
            maxDurationMs = 30000 * 1000;
        }
        AppLog.debug(NAME, "Created");
    }

    /**
     * running is set before notify so the waiting loop in run, which rechecks running when it
     * wakes, exits. updateMode runs first so the mode is resolved before the first cycle.
     */
    public void startMonitor() {
        running=true;
        updateMode();
        synchronized (this) {
            notify();
        }
        AppLog.info(NAME, "Monitor thread started");
    }

    public long getPhaseElapsedMs() {
        // Uses MonitorClock.nowMs, the same clock that setPhase stores in phaseStartTime.
        return MonitorClock.nowMs() - phaseStartTime;
    }

    // Updates mode and returns it
    public final InterfaceStats.Mode getCurrentMode() {
        updateMode();
        return InterfaceStats.mode;
    }

    public Phase getPhase() {
        return phase;
    }

    /**
     * Only INITIAL_TRAFFIC_DETECTED polls at 250 ms; every other phase polls at 1000 ms.
     */
    public final int getPollIntervalForPhase() {
        switch (phase) {
            case INITIAL_TRAFFIC_DETECTED:
                return 250; // Poll faster for quick response
            case IDLE:
            case TRAFFIC_DETECTED:
            case PROBING:
            case POST_PROBING:
                return 1000; // Normal polling interval
            default:
                return 1000;
        }
    }

    /**
     * Start time and poll interval reset only on a real change. Setting the current phase again
     * keeps its original start time.
     */
    public void setPhase(Phase newPhase) {
        if (phase != newPhase) {
            phase = newPhase;
            phaseStartTime = MonitorClock.nowMs();
            pollIntervalMs = getPollIntervalForPhase();
        }
    }

    /**
     * Main thread run method, runs measurement cycles until the thread is stopped.
     */
    public void run() {
        setName("MonitorThread");

        try {
            // -20 is the highest Linux thread priority. A failure is logged and the thread runs at
            // its default priority.
            android.os.Process.setThreadPriority(-20);
            setPriority(Thread.MAX_PRIORITY);
        } catch (Exception e) {
            AppLog.error(NAME, "Error setting thread priority: " + e.toString());
        }

        while (!stopRequested) {
            // Sleep until the monitor is started or the thread is stopped
            synchronized (this) {
                while (!running && !stopRequested) {
                    try {
                        this.wait();
                        // If service was shut down don't set tracker to running
                        if (stopRequested) break;
                    } catch (InterruptedException e) {
                        AppLog.warn(NAME, "wait interrupted: " + e.toString());
                    }
                }
            }
            if (stopRequested) break;

            CycleTracker.onCycleStart();
            runMeasurementCycle();
        }

        AppLog.debug(NAME, "Monitor thread exited");
    }

    /**
     * Runs waiting for traffic and measurement phase
     */
    public final void runMeasurementCycle() {
        // Handles one session per pass: wait for outgoing traffic, start a session, tick until a
        // stop condition, then finish and report. Returns when running is cleared.
        while (running) {
            InterfaceStats.Mode mode = waitForTraffic();
            // waitForTraffic also returns when running drops, and then no session is started.
            if (!running) break;

            CycleTracker.onCycleStart();

            // Get network state information
            final int networkType = NetworkInfoTracker.getNetworkType();

            // New recording session
            recorder.probe();
            trafficStats.startSession(mode, networkType);
            setPhase(Phase.INITIAL_TRAFFIC_DETECTED);

            final long startMs = MonitorClock.elapsedMs();

            recorder.registerListener(trafficStats);
            echoLogic.addListener(trafficStats);

            boolean cellInfoReceived = false;
            boolean networkChanged = false;
            boolean traffic;
            boolean detectedStop = false;
            boolean overTime = false;
            boolean modeChanged = false;
            boolean sessionComplete = false;
            long idleMs = 0;

            do {
                if (!running) {
                    break;
                }

                // A blacklist clears running. finishSession still runs for the partial session,
                // and the method then returns at the running check below.
                if (InternalSettings.isBlacklisted()) {  // Testing disabled, break session.
                    running = false;
                    break;
                }

                // Taken before the sleep, so the idle time also counts the sleep.
                long ticksMs = MonitorClock.elapsedMs();

                sleepFor(pollIntervalMs);

                if (!cellInfoReceived) {
                    // Cell info has not been detected yet
                    cellInfoReceived = trafficStats.updateCellInfo();
                }

                // Once cell info is known, check whether the network has changed
                if (cellInfoReceived) {
                    networkChanged = trafficStats.hasNetworkChanged();
                }

                // Get current mode and check is it is same as starting mode
                InterfaceStats.Mode nowMode = getCurrentMode();
                // modeChanged is never cleared within a session, so one change ends it.
                if (nowMode != mode) modeChanged = true;

                // Check if the session has lasted longer than the maximum duration
                long activeDl = MonitorClock.timeMs() - trafficStats.getStartTime();
                if (activeDl > maxDurationMs) overTime = true;

                // These stops end the session with detectedStop false, and onTick is not called on
                // that tick.
                if (modeChanged || networkChanged || overTime) {
                    // Mode or network has changed, or the session took too long
                    detectedStop = false;
                    break;
                }

                // Check can session continue and if traffic stopped
                traffic = trafficStats.onTick(activeDl);
                if (!traffic) {
                    detectedStop = true;
                    break;
                }

                // Update report on current phase
                if (phase == Phase.INITIAL_TRAFFIC_DETECTED && MonitorClock.elapsedMs() - startMs > 1000) {
                    setPhase(Phase.TRAFFIC_DETECTED);
                }

                // Report current state to listeners, always measure
                recorder.evaluate(trafficStats.txStats, trafficStats.rxStats, trafficStats);

                // Update idle timer using the elapsed time of this tick
                if (!trafficStats.isReportable()) {
                    // At 250 ms polling it takes at least four non-reportable ticks to pass 1000.
                    // At 1000 ms, one tick that runs past its sleep is enough.
                    idleMs += MonitorClock.elapsedMs() - ticksMs;
                } else {
                    idleMs = 0;
                }

                // Session is complete when it is reportable with a reported value of at most 2,
                // or when it has not been reportable for over 1 second
                if ((trafficStats.isReportable() && trafficStats.getReportedValue() <= 2) || idleMs > 1000) {
                    sessionComplete = true;
                    break;
                }
            } while (true);

            // Session ended - store and report collected data

            boolean hasData = trafficStats.finishSession(
                    overTime,
                    modeChanged,
                    detectedStop,
                    networkChanged,
                    sessionComplete
            );

            // A stop during the session returns right after finishSession, leaving the phase and
            // probe size unchanged.
            if (!running) return;

            recorder.unregisterListener(trafficStats);
            echoLogic.removeListener(trafficStats);

            // Reset phase to IDLE
            setPhase(Phase.IDLE);

            // Set probe size back to 1
            recorder.setProbeSize(1);

            if (hasData) {
                // Session had data, notify mode change
                modeChangeNotifier.updateTraffic(mode);
            }
        }
    }

    // Sleeps for the given time, logging interruptions
    public final void sleepFor(final int ms) {
        try {
            // The interrupt is logged and swallowed, and Thread.sleep clears the interrupt flag,
            // so callers carry on as if the full time had passed.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            AppLog.error(NAME, "Sleep interrupted: " + e.toString());
        }
    }


    public void restart() {
        // Echoes are restarted before running is set again.
        echoLogic.startEchoes();
        startMonitor();
    }

    public void stopMonitor(boolean graceful) {
        AppLog.info(NAME, "Stopping monitor thread");
        trafficStats.endSession();
        // stopRequested is set before notifyAll, so a woken run loop exits instead of waiting
        // again.
        running = false;
        stopRequested = true;
        try {
            synchronized (this) {
                this.notifyAll();
            }
        } catch (Exception ignored) { }
        recorder.close();
        trafficStats.endSession();
        echoLogic.stop(false);
    }

    // Detects and updates interface mode and notifies listener
    public final void updateMode() {
        // While the mode is UNKNOWN, the network state is refreshed at most once per
        // probeBackoffMs. The first call refreshes at once because lastProbeTime starts at 0.
        if (InterfaceStats.mode == InterfaceStats.Mode.UNKNOWN) {
            if (MonitorClock.nowMs() - lastProbeTime > probeBackoffMs) {
                // Mode is unknown, refresh the network state
                networkState.refresh(true);
                lastProbeTime = MonitorClock.nowMs(); // Reset time to wait before new probe
            }

            // Increase probe wait time to 5s, decreasing frequency
            if(probeBackoffMs <5000) probeBackoffMs += 500;
        }

        // Resolve mode and notify listener
        if (NetworkInfoTracker.isWifiConnected()) {
            // The notification state changes only on a switch to WIFI, but onModeChanged is called
            // on every update, even when the mode is unchanged.
            if (InterfaceStats.mode != InterfaceStats.Mode.WIFI) {
                NotificationLogic.updateNrState(true, NetworkInfoTracker.getSsid());
            }
            modeSwitcher.onModeChanged(InterfaceStats.Mode.WIFI);
            InterfaceStats.mode = InterfaceStats.Mode.WIFI;
            lastProbeTime=0;
            probeBackoffMs=0; // Reset probe wait time once mode is known
        } else if (networkState.isCellConnected()) {
            modeSwitcher.onModeChanged(InterfaceStats.Mode.CELL);
            InterfaceStats.mode = InterfaceStats.Mode.CELL;
            lastProbeTime=0;
            probeBackoffMs=0; // Reset probe wait time once mode is known
        } else {
            modeSwitcher.onModeChanged(InterfaceStats.Mode.UNKNOWN);
            InterfaceStats.mode = InterfaceStats.Mode.UNKNOWN;
        }
    }

    /**
     * Samples transmitted bytes over 500 ms, and more than 100 bytes ends the wait. Only outgoing
     * traffic counts. Also returns when running is cleared.
     */
    public final InterfaceStats.Mode waitForTraffic() {
        while (running) {
            // continuously read traffic stats, when over threshold break
            InterfaceStats.mode = getCurrentMode();

            if (InternalSettings.isBlacklisted()) {
                // A blacklist here stops the whole service, not just this loop.
                AppLog.debug("QoE monitor", "Service disabled, terminating...");
                running = false;
                service.stopSelf();
                break;
            }
            long old = InterfaceStats.getTxBytes();
            sleepFor(500);
            long dataDif = InterfaceStats.getTxBytes() - old;

            if (dataDif > 100) {
                break;
            }
            // No traffic, report zero speeds
            NotificationLogic.updateSpeeds(0.0, 0.0);
        }
        return InterfaceStats.mode;
    }
}
