package com.pelnevel.appanalyzer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.AppLog;
import unnamed.MonitorClock;
import unnamed.CrashReporter;
import unnamed.NetworkInfoTracker;
import unnamed.PelnevelUtils;
import unnamed.ProcNetMonitor;

/**
 * Runs the monitor's components for the service or the job that hosts it: the network tracker, the
 * traffic sampling of a session, the listener hub with its live strip, and the receiver of the host
 * app's and the network's changes.
 */
public final class PelnevelServiceHelper {
    public static volatile boolean running;
    public static BroadcastReceiver broadcastReceiver;
    public static PelnevelListenerHub listenerHub;
    private static PelnevelServiceHelper instance;

    private final Context context;
    public InternalSettings settings;
    public DatabaseHelperAppDB appDb;
    private CrashReporter crashReporter;
    private NetworkInfoTracker networkInfoTracker;
    private int sessionNumber = -1;

    private PelnevelServiceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PelnevelServiceHelper getInstance(Context context) {
        if (instance == null) instance = new PelnevelServiceHelper(context);
        return instance;
    }

    public void setCrashReporter(CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }

    public int getSessionNumber() {
        return sessionNumber;
    }

    /** Starts the components once; a second call while running does nothing. */
    public synchronized void start() {
        if (running) return;
        running = true;
        MonitorClock.sync();
        networkInfoTracker = new NetworkInfoTracker(context);
        networkInfoTracker.refresh(true);
        if (listenerHub == null) listenerHub = PelnevelListenerHub.getInstance(context);
        sessionNumber = PelnevelUtils.nextSessionNumber();
        ProcNetMonitor.startSampling(sessionNumber, MonitorClock.wallclockTime());
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                final String action = intent.getAction();
                if (HostApplicationListener.ACTION_ACTIVE.equals(action)) ProcNetMonitor.setPaused(false);
                else if (HostApplicationListener.ACTION_INACTIVE.equals(action)) ProcNetMonitor.setPaused(true);
                else networkInfoTracker.refresh(true);
            }
        };
        final IntentFilter filter = new IntentFilter();
        filter.addAction(HostApplicationListener.ACTION_ACTIVE);
        filter.addAction(HostApplicationListener.ACTION_INACTIVE);
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        showHud();
        AppLog.debug("QoE Monitor", "Components started, session " + sessionNumber);
    }

    /** Shows, moves or hides the live strip as the settings place it. */
    public void showHud() {
        if (listenerHub == null) return;
        final LiveStripController hud = LiveStripController.getInstance(context);
        hud.setPlacement(InternalSettings.getHudPlacement());
        listenerHub.setHud(InternalSettings.getHudPlacement() > 0 ? hud : null);
    }

    public synchronized void stopComponents() {
        ProcNetMonitor.stopSampling();
        if (broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        if (listenerHub != null && listenerHub.hud != null) listenerHub.hud.removeStrip();
        running = false;
        AppLog.debug("QoE Monitor", "Components stopped");
    }
}
