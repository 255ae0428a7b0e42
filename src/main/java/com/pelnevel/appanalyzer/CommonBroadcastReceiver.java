package com.pelnevel.appanalyzer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import unnamed.AppLog;
import unnamed.NetworkInfoTracker;
import unnamed.ServiceHostState;

public class CommonBroadcastReceiver extends BroadcastReceiver {
    public ProbeLogic serviceHost;
    public NetworkInfoTracker networkMonitor;

    public CommonBroadcastReceiver(ProbeLogic serviceHost, NetworkInfoTracker networkMonitor) {
        this.networkMonitor = networkMonitor;
        this.serviceHost = serviceHost;
    }

    /**
     * Every action handled in onReceive must be listed here. An action missing from the filter is
     * never delivered.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("pelnevelServiceHostActive");
        filter.addAction("pelnevelServiceHostInactive");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        return filter;
    }

    public final void onConnectivityChanged() {
        // Read before refresh so the comparison can see a change. Reading it after refresh would
        // always match.
        boolean wasWifi = NetworkInfoTracker.isWifiConnected();

        networkMonitor.refresh(false);

        try {
            // The socket is rebuilt only when Wi-Fi connects or disconnects, but probing restarts
            // on every connectivity broadcast. Failures are only logged, so the receiver does not
            // throw.
            if (wasWifi != NetworkInfoTracker.isWifiConnected()) {
                serviceHost.rebuildSocket();
            }
            serviceHost.startProbing();
        } catch (Exception e) {
            AppLog.warn("CBR", e.toString());
        }
    }

    public final void onPowerConnected() {
    }

    public final void onPowerDisconnected() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast without an action is ignored.
        if (action == null) return;
        switch (action) {
            case "pelnevelServiceHostActive":
                ServiceHostState.setActive();
                break;
            case "pelnevelServiceHostInactive":
                ServiceHostState.setInactive();
                break;
            case ConnectivityManager.CONNECTIVITY_ACTION:
                onConnectivityChanged();
                break;
            case Intent.ACTION_POWER_CONNECTED:
                onPowerConnected();
                break;
            case Intent.ACTION_POWER_DISCONNECTED:
                onPowerDisconnected();
                break;
        }
    }
}
