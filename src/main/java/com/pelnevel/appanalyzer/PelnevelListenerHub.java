/*
 * Process-wide hub that fans events out. Session start and end go to every registered
 * InternalListener, and network, cell and throughput changes go to NotificationLogic. When a
 * LiveStripController has been attached with setHud, those changes also reach it. The hub
 * remembers the last dBm so that a cell change can redraw the strip with a new technology but the
 * existing signal level.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.NotificationLogic;

/**
 * Internal Pelnevel Listener hub. Measurement SDK uses this class to
 * get notifications from system.
 */

public class PelnevelListenerHub {
    public Context context;
    /**
     * Iterated in registration order; addListener keeps entries unique by equals.
     */
    public List<InternalListener> listeners = new ArrayList<>();
    public NetworkStatus networkStatus = new NetworkStatus();
    public List<InternalListener> pendingListeners = new ArrayList<>();
    public LiveStripController hud = null;
    /**
     * Null until the first onNetworkChanged, and onCellChanged skips the strip until then.
     */
    private Integer lastDbm = null;

    public static volatile PelnevelListenerHub instance;

    public PelnevelListenerHub(Context context) {
        this.context = context;
    }

    public static synchronized PelnevelListenerHub getInstance(final Context context) {
        if (instance == null) {
            instance = new PelnevelListenerHub(context);
        }
        return instance;
    }

    /**
     * contains() does a linear equals scan, so adding the same listener twice leaves one entry.
     */
    public void addListener(InternalListener l) {
        if (!listeners.contains(l)) listeners.add(l);
    }

    public void onMonitorStatusChanged(final MonitorStatus status, final boolean statusChanged) {

        // Only the boolean picks the text: true posts "enabled" and false posts "disabled".
        String status_string = statusChanged ? "enabled" : "disabled";
        NotificationLogic.postNotification(status_string);
    }

    public void onNetworkChanged(String type, int dBm) {
        NotificationLogic.updateNetworkInfo(type, dBm);
        lastDbm = dBm;

        if(hud != null) {
            hud.onSignalChanged(dBm, type);
        }
    }

    public void onCellChanged(String operatorNumber, int cellID, String technology) {
        NotificationLogic.updateNetworkDetails(operatorNumber, cellID, technology);
        // Reuses the dBm from the last network change, because a cell change carries only a
        // technology.
        if(hud != null && lastDbm != null) {
            hud.onSignalChanged(lastDbm, technology);
        }
    }

    /**
     * Calls every listener in order; an exception from one stops delivery to the rest.
     */
    public void notifySessionEnd(final Session session, boolean wifiOnly, boolean showNotification) {
        for (InternalListener listener : listeners) {
                listener.onSessionEnd(session, showNotification);
        }
    }

    public void notifySessionStart(final Session session) {
        AppLog.log("PelnevelSDKInternalListener", "onSessionStart");
        for (InternalListener listener : listeners) {
            listener.onSessionStart(session);
        }
    }

    /**
     * Both rates are divided by 1,048,576 (1024×1024) before reporting, so 2,097,152 becomes 2.0.
     */
    public void onLocation(double downRate, double upRate) {
        reportLocation(downRate / 1.048576E06, upRate / 1.048576E06);
    }

    public void onModeChanged(InterfaceStats.Mode mode) {
        if (mode.equals(InterfaceStats.Mode.WIFI)) {
            if (hud != null) hud.onWifiConnected();
        } else if (mode.equals(InterfaceStats.Mode.UNKNOWN)) {
            if (hud != null) hud.onWifiDisconnected();
            if (hud != null) hud.onSignalChanged(1, "");
        } else {
            if (hud != null) hud.onWifiDisconnected();
        }
    }

    public void setHud(LiveStripController hud) {
        this.hud = hud;
    }

    /**
     * Speeds reach the notification only while monitoring is enabled; otherwise an empty
     * notification text is posted.
     */
    public final void reportLocation(double downRate, double upRate) {
        if (InternalSettings.isMonitoringEnabled()) {
            NotificationLogic.updateDownloadSpeed(downRate);
            NotificationLogic.updateUploadSpeed(upRate);
        } else {
            NotificationLogic.postNotification("");
        }

    }
}
