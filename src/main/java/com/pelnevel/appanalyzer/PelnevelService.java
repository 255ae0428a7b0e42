package com.pelnevel.appanalyzer;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import unnamed.AppLog;
import unnamed.PelnevelUtils;

/**
 * The monitor's service, which the SDK's calls reach as intents: a start brings its settings and
 * starts monitoring, unless the monitor is blacklisted or has no licence key; "actions" intents
 * change one setting (HUD, aggressive mode, database limits, licence key, blacklist), keep a
 * ticket, or stop it.
 */
public class PelnevelService extends Service {
    public static volatile boolean isRunning;
    public static volatile boolean isStarted;

    private PelnevelServiceHelper helper;

    @Override
    public void onCreate() {
        super.onCreate();
        PelnevelUtils.initTrafficPrefs(this);
        helper = PelnevelServiceHelper.getInstance(this);
        helper.settings = new InternalSettings(this, PelnevelUtils.getTrafficPrefs());
        helper.appDb = DatabaseHelperAppDB.getInstance(this);
        helper.appDb.attach(this);
        PelnevelServiceHelper.listenerHub = PelnevelListenerHub.getInstance(this);
        isRunning = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Bundle data = intent == null ? null : intent.getExtras();
        if (data == null) return START_NOT_STICKY;
        if (data.getBoolean("actions", false)) {
            handleAction(data);
            return isStarted ? START_STICKY : START_NOT_STICKY;
        }
        if (data.getBoolean("settingsChanged", false)) {
            helper.settings.updateSettingsFromBundle(data);
        }
        if (data.getBoolean("monitoringEnabled", false)) {
            helper.settings.setMonitoringEnabled(true);
            if (InternalSettings.isBlacklistedStored(this)) {
                AppLog.debug("QoE Monitor", "Service disabled, terminating...");
                stopSelf();
                return START_NOT_STICKY;
            }
            if (!helper.settings.isValidKey(InternalSettings.getActiveKey())) {
                AppLog.warn("QoE Monitor", "No licence key, monitoring not started");
                stopSelf();
                return START_NOT_STICKY;
            }
            helper.start();
            isStarted = true;
        }
        return START_STICKY;
    }

    private void handleAction(Bundle data) {
        if (data.getBoolean("actionStop", false)) {
            stopSelf();
        } else if (data.containsKey("actionShowHUD")) {
            InternalSettings.setHudPlacement(this, data.getInt("actionShowHUD"));
            helper.showHud();
        } else if (data.containsKey("actionAggressiveMode")) {
            if (data.getBoolean("actionAggressiveMode")) {
                InternalSettings.enableAggressiveMode(this, data.getLong("aggressiveModeEnabledOn", -1));
            } else {
                InternalSettings.disableAggressiveMode(this);
            }
        } else if (data.containsKey("actionSetDbMaxSize")) {
            InternalSettings.setDatabaseSizeLimit(this, data.getInt("actionSetDbMaxSize") * 1000000);
        } else if (data.containsKey("actionSetDbMaxAge")) {
            InternalSettings.setDatabaseAgeLimit(this, data.getInt("actionSetDbMaxAge"));
        } else if (data.containsKey("actionLocationUpdateFrequency")) {
            InternalSettings.setLocationUpdateFrequency(this, data.getInt("actionLocationUpdateFrequency") * 1000);
        } else if (data.containsKey("actionSetLicenceKey")) {
            if (data.containsKey("actionSetLicenceKeyAddress")) helper.settings.setLicenceKeyAndAddress(this, data);
            else helper.settings.setLicenceKey(this, data);
        } else if (data.containsKey("actionBlacklist")) {
            if (InternalSettings.setBlacklistedFromBundle(this, data)) stopSelf();
        } else if (data.containsKey("actionSendTicket")) {
            final Ticket ticket = data.getParcelable("ticket");
            if (ticket != null) helper.appDb.saveTicket(ticket.toJSONObject().toString(), System.currentTimeMillis(), null);
        }
    }

    @Override
    public void onDestroy() {
        helper.stopComponents();
        if (PelnevelServiceHelper.broadcastReceiver != null) {
            try {
                unregisterReceiver(PelnevelServiceHelper.broadcastReceiver);
            } catch (IllegalArgumentException e) {
                AppLog.warn("QoE Monitor", e.toString());
            }
            PelnevelServiceHelper.broadcastReceiver = null;
        }
        isStarted = false;
        isRunning = false;
        PelnevelSDK.serviceTerminating = false;
        sendBroadcast(new Intent(InternalBroadcastReceiver.serviceTerminatedAction).setPackage(getPackageName()));
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
