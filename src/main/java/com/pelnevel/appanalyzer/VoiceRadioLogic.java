/*
 * Tracks the signal of the cell serving the default voice subscription and pushes the operator
 * name and a dBm value to NotificationLogic. Listener registration and cell-info reading run on
 * one private handler thread. The constructor starts that thread and, when the device has
 * telephony, schedules a poll that repeats every 5 seconds. Each poll refreshes the subscription,
 * which may rebuild the per-subscription TelephonyManager and re-register this listener, and then
 * reports cell infos. Service-state, signal and cell-info callbacks feed the same path. shutdown
 * stops polling and unregisters the listener.
 */
package com.pelnevel.appanalyzer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import java.util.List;

import unnamed.AppLog;
import unnamed.NotificationLogic;

@RequiresApi(api = Build.VERSION_CODES.N)
public class VoiceRadioLogic extends PhoneStateListener {
    public boolean enabled;
    public HandlerThread handlerThread;
    public Handler handler;
    public boolean hasCellularRadio;
    public final TelephonyManager baseTelephony;
    public TelephonyManager telephony;
    public VoiceRadioLogic selfRef;
    /**
     * Starts at -1 so that the first refresh with a real subscription id counts as a change.
     */
    public int voiceSubId = -1;
    public String operatorName;
    /**
     * Latest strengths taken from onSignalStrengthsChanged on API 29 and later. reportCellInfos
     * prefers them to the strength inside a cell info; null means the last update had none.
     */
    public CellSignalStrengthWcdma wcdmaSignal = null;
    public CellSignalStrengthGsm  gsmSignal = null;
    /**
     * Written only by runnables on the handler thread: true after listen succeeded, false after a
     * stop or a failed listen.
     */
    public boolean listening;
    public Runnable pollTask;

    /**
     * Static, so a LISTEN_CELL_INFO bit added by one constructor stays set for every later
     * instance.
     */
    public static int listenEvents = LISTEN_SERVICE_STATE | LISTEN_SIGNAL_STRENGTHS;

    public VoiceRadioLogic(Context context, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        AppLog.log("VoiceRadioLogic", "Created");

        enabled = true;
        baseTelephony = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        hasCellularRadio = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        selfRef = this;
        operatorName = "";

        // The handler thread starts before the radio check, so handler exists even without
        // telephony; shutdown and the callbacks post to it unconditionally.
        startHandlerThread(uncaughtExceptionHandler);

        // Below API 30, cell-info changes are also requested. From 30 on, cell infos are read only
        // after signal changes and polls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            listenEvents |= LISTEN_CELL_INFO;
        }

        // Returning here leaves pollTask null and schedules no poll.
        if(!hasCellularRadio || baseTelephony == null) {
            AppLog.log("VoiceRadioLogic", "No cellular radio");
            return;
        }

        createPollTask();

        schedulePoll(0);

    }

    public final void createPollTask() {
        pollTask = new Runnable() {
            @Override
            public void run() {

                // While the notification is hidden the listener is dropped but polling goes on.
                // Once the notification shows again, applySubscription sees listening false and
                // registers again.
                if (!NotificationLogic.isNotificationVisible()) {
                    if (isListening(VoiceRadioLogic.this)) {
                        AppLog.log("VoiceRadioLogic", "Notification not active, stopping listener");
                        stopListeningFor(VoiceRadioLogic.this);
                    } else {
                        AppLog.log("VoiceRadioLogic", "Notification not active");
                    }
                } else {
                    refreshSubscriptionFor(VoiceRadioLogic.this);
                    if (getTelephony(VoiceRadioLogic.this) != null) {
                        processCellInfos(VoiceRadioLogic.this, null);
                    }
                }
                // Rescheduling at the end keeps the 5-second cycle going whichever branch ran.
                // Only the enabled check in schedulePoll ends it.
                scheduleCheck(VoiceRadioLogic.this, 5);
            }
        };
    }

    public final void schedulePoll(int secs) {
        if (!enabled) return;

        // The delay is in seconds; for example, 5 becomes 5000 ms.
        handler.postDelayed(pollTask, secs * 1000);
    }

    public final void startHandlerThread(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        handlerThread = new HandlerThread("VoiceRadioHandlerThread");
        // Exceptions thrown by posted runnables go to the handler passed in by the caller.
        handlerThread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new Handler(looper);
    }

    public final boolean matchesGsm(CellInfoGsm info) {
        // On API 28 and later, the cell's combined operator string is compared with the manager's
        // network operator. On earlier versions, the numeric MCC and MNC are matched by
        // matchesMccMnc.
        String tmOperator = telephony.getNetworkOperator();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String cellOperator = info.getCellIdentity().getMobileNetworkOperator();
            return operatorsEqual(tmOperator, cellOperator);
        }
        else {
            return matchesMccMnc(tmOperator, info.getCellIdentity().getMcc(), info.getCellIdentity().getMnc());
        }
    }

    public final boolean matchesLte(CellInfoLte info) {
        // Like matchesGsm, but on API 28 and later it also accepts the fixed pairing checked by
        // matchesRoamingPair.
        String tmOperator = telephony.getNetworkOperator();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String cellOperator = info.getCellIdentity().getMobileNetworkOperator();
            return operatorsEqual(tmOperator, cellOperator) || matchesRoamingPair(tmOperator, cellOperator);
        }
        else {
            return matchesMccMnc(tmOperator, info.getCellIdentity().getMcc(), info.getCellIdentity().getMnc());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public final boolean matchesNr(CellInfoNr info) {
        String tmOperator = telephony.getNetworkOperator();
        CellIdentityNr id = (CellIdentityNr) info.getCellIdentity();
        // Builds the same MCC plus MNC text form that getNetworkOperator returns. A null part
        // concatenates as "null", which cannot be equal to the operator.
        String cellOperator = id.getMccString() + id.getMncString();
        return operatorsEqual(tmOperator, cellOperator) || matchesRoamingPair(tmOperator, cellOperator);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onCellInfoChanged(final List<CellInfo> cellInfos) {
        super.onCellInfoChanged(cellInfos);

        // When the notification is off, the given cell infos are dropped. Otherwise they go to the
        // handler thread, and reportCellInfos uses them instead of querying.
        if(!InternalSettings.isShowNotification()) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                processCellInfos(VoiceRadioLogic.this, cellInfos);
            }
        });

    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
        int state = serviceState.getState();
        AppLog.log("VoiceRadioLogic", "Service state changed: " + state);

        // Only these four states act; any other state value is ignored.
        switch(state) {
            case ServiceState.STATE_IN_SERVICE:
            case ServiceState.STATE_EMERGENCY_ONLY:
                // Regaining service, even emergency-only service, re-resolves the voice
                // subscription and may re-register the listener.
                refreshTelephony();
                break;
            case ServiceState.STATE_POWER_OFF:
            case ServiceState.STATE_OUT_OF_SERVICE:
                // An empty name also makes the next applySubscription skip its early return and
                // rebuild the manager.
                operatorName = "";
                NotificationLogic.updateVoiceSignal(operatorName, 1);
                break;
        }

    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);

        AppLog.log("VoiceRadioLogic", "Signal strength changed: " + signalStrength.getLevel());

        // The caches are updated before the notification check, so they stay current while the
        // notification is off.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // in API level >= 29 signal strengths are set
            boolean gotWcdma = false;
            boolean gotGsm = false;
            for (CellSignalStrength signal : signalStrength.getCellSignalStrengths()) {
                if (signal instanceof CellSignalStrengthWcdma) {
                    wcdmaSignal = (CellSignalStrengthWcdma) signal;
                    gotWcdma = true;
                }
                else if (signal instanceof CellSignalStrengthGsm) {
                    gsmSignal = (CellSignalStrengthGsm) signal;
                    gotGsm = true;
                }
            }
            // A technology missing from this update clears its cache, so reportCellInfos falls
            // back to the strength inside the cell info.
            if (!gotWcdma) wcdmaSignal = null;
            if (!gotGsm) gsmSignal = null;
        }

        if(!InternalSettings.isShowNotification()) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Passing null makes reportCellInfos fetch fresh cell infos through
                // getAllCellInfo.
                processCellInfos(VoiceRadioLogic.this, null);
            }
        });
    }

    public final boolean matchesWcdma(final CellInfoWcdma info) {
        String tmOperator = telephony.getNetworkOperator();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String cellOperator = info.getCellIdentity().getMobileNetworkOperator();
            return operatorsEqual(tmOperator, cellOperator);
        }
        else {
            return matchesMccMnc(tmOperator, info.getCellIdentity().getMcc(), info.getCellIdentity().getMnc());
        }

    }

    /**
     * Requires 5 or 6 characters, then checks the prefix against the MCC and the suffix against
     * the MNC as decimal text. For example, "12345" with 123 and 45 gives true, while "1234" fails
     * the length check.
     */
    public final boolean matchesMccMnc(String tmOperator, int mccMnc, int mnc) {
        if (tmOperator == null) return false;
        if (tmOperator.length() < 5 || tmOperator.length() > 6) return false;
        return tmOperator.startsWith(Integer.toString(mccMnc)) && tmOperator.endsWith(Integer.toString(mnc));
    }

    /**
     * Both values are logged on every call. An empty first operator never matches, even another
     * empty string.
     */
    public final boolean operatorsEqual(String op1, String op2) {
        AppLog.log("VoiceRadioLogic","1: " + op1 +", 2: " + op2);
        if (op1 == null) return false;
        if (op2 == null) return false;
        if (op1.isEmpty()) return false;
        return op1.equals(op2);
    }

    /**
     * True only when the manager's operator is one of two fixed codes and the cell reports a third
     * fixed code. LTE and NR matching use it so that such a cell still counts as the voice cell.
     */
    public final boolean matchesRoamingPair(String tmOperator, String cellOperator) {
        if (tmOperator == null) return false;
        if (cellOperator == null) return false;
        return (tmOperator.equals("24445") || tmOperator.equals("24446")) && cellOperator.equals("24405");
    }

    /**
     * @return true if a listener was started for the voice subscription
     */
    public final boolean refreshTelephony() {
        AppLog.log("VoiceRadioLogic","Refreshing telephony manager");

        // Only the voice subscription is used; the data id is read just for the log.
        int voiceId = SubscriptionManager.getDefaultVoiceSubscriptionId();
        int dataId = SubscriptionManager.getDefaultDataSubscriptionId();

        AppLog.log("VoiceRadioLogic","Voice sub id: " + voiceId + ", data sub id: " + dataId);

        boolean subIdChanged = voiceSubId != voiceId;
        voiceSubId = voiceId;

        // -1 is SubscriptionManager's invalid id. The name is cleared and the same value 1 is sent
        // that reportCellInfos sends when no cell matches.
        if(voiceId == -1) {
            AppLog.log("VoiceRadioLogic","NO VOICE");
            operatorName = "";
            NotificationLogic.updateVoiceSignal(operatorName, 1);
            return false;
        }

        return applySubscription(subIdChanged, voiceId);
    }

    /**
     * Returns true only when a listener registration was posted. With the same subscription, an
     * existing manager, a known operator name and an active listener, nothing is redone.
     */
    public final boolean applySubscription(boolean subIdChanged, final int subscriptionId) {
        AppLog.log("VoiceRadioLogic","Refreshing telephony manager, subscription id changed: " + subIdChanged);

        // The early return needs the same subscription, an existing manager, a known name and an
        // active listener.
        if(!subIdChanged && telephony != null && operatorName != null && !operatorName.isEmpty() && listening) {
            return false;
        }

        // The stop is posted before the new listen runnable, and the single handler thread runs
        // them in posting order.
        if(telephony != null && subIdChanged) {
            stopListening();
        }

        // get the operator name on voiceSub
        telephony = baseTelephony.createForSubscriptionId(subscriptionId);
        AppLog.log("VoiceRadioLogic","Creating telephony manager for subscription id: " + subscriptionId);

        // The manager is rebuilt on every pass that reaches here, but the name is re-read and
        // listen posted only for a new subscription or when not listening. listening turns true
        // only after the posted runnable runs, so true means a registration was posted, not that
        // it succeeded.
        if(telephony != null && (subIdChanged || !listening)) {
            operatorName = telephony.getNetworkOperatorName();
            AppLog.log("VoiceRadioLogic", "Voice operator: " + operatorName + " - " + telephony.getSimOperator());

            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // getOwner returns this instance, so this object is registered with the
                        // current static event mask.
                        getTelephony(VoiceRadioLogic.this).listen(getOwner(VoiceRadioLogic.this), getListenEvents());

                        AppLog.log("VoiceRadioLogic","Starting listener: " + subscriptionId);

                        setListening(VoiceRadioLogic.this, true);
                    } catch (Exception e) {
                        AppLog.log("VoiceRadioLogic","Failed to start listener:\n" + e.toString());
                        setListening(VoiceRadioLogic.this, false);
                    }
                }
            });
            // The name is pushed at once with the value 1; a dBm value comes with the next report.
            NotificationLogic.updateVoiceSignal(operatorName, 1);
            return true;
        }
        AppLog.log("VoiceRadioLogic", (telephony == null) + " " + subIdChanged);
        return false;
    }

    public void shutdown() {
        // Clearing enabled first stops the running poll from rescheduling itself.
        enabled = false;
        stopListening();
        // quitSafely still runs the stop that was already posted, but drops delayed polls that are
        // not yet due.
        handlerThread.quitSafely();
    }

    public final void stopListening() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before unregistering, and any exception from listen is
                // swallowed so the log line still runs.
                setListening(VoiceRadioLogic.this, false);
                try {
                    getTelephony(VoiceRadioLogic.this).listen(getOwner(VoiceRadioLogic.this), LISTEN_NONE);
                } catch (Exception e) { }
                AppLog.log("VoiceRadioLogic","Stopping listener");
            }
        });
    }

    public final void reportCellInfos(List<CellInfo> infos) {
        AppLog.log("VoiceRadioLogic", (infos != null ? "CellInfo count " + infos.size() : "CellInfos null"));

        // With null input, cell infos are read from the current manager. A failure is logged and
        // leaves infos null.
        if (infos == null) {
            try {
                infos = telephony.getAllCellInfo();
            } catch (Exception e) {
                AppLog.log("VoiceRadioLogic", "Failed to get cell infos:\n" + e.toString());
            }
        }

        AppLog.log("VoiceRadioLogic", (infos != null ? "CellInfo count " + infos.size() : "CellInfos null"));

        // With no cell infos, the name is still pushed with the value 1.
        if(infos == null) {
            NotificationLogic.updateVoiceSignal(operatorName, 1);
            return;
        }

        boolean registered = false;
        int dbm = 1;

        // Takes the first registered cell whose operator matches, checking LTE, then WCDMA, GSM
        // and NR; a registered cell of another operator is skipped. For example, an unmatched
        // registered LTE cell followed by a matching WCDMA cell yields the WCDMA dBm.
        for (CellInfo info: infos) {
            if(info.isRegistered()) {
                AppLog.log("VoiceRadioLogic", "Registered");

                if(info instanceof CellInfoLte) {
                    AppLog.log("VoiceRadioLogic", "Registered: LTE");
                    CellInfoLte cellInfo = (CellInfoLte) info;
                    if (matchesLte(cellInfo)) {
                        AppLog.log("VoiceRadioLogic", "Active: LTE");
                        CellSignalStrength strength = cellInfo.getCellSignalStrength();
                        dbm = strength.getDbm();
                        registered = true;
                        break;
                    }
                }

                if(info instanceof CellInfoWcdma) {
                    AppLog.log("VoiceRadioLogic", "Registered: WCDMA");
                    CellInfoWcdma cellInfo = (CellInfoWcdma) info;
                    if (matchesWcdma(cellInfo)) {
                        // Prefers the cached WCDMA strength from onSignalStrengthsChanged to the
                        // strength in the cell info; the GSM branch below does the same.
                        CellSignalStrengthWcdma strength = wcdmaSignal != null ? wcdmaSignal : cellInfo.getCellSignalStrength();
                        dbm = strength.getDbm();
                        registered = true;
                        break;
                    }
                }

                if(info instanceof CellInfoGsm) {
                    AppLog.log("VoiceRadioLogic", "Registered: GSM");
                    CellInfoGsm cellInfo = (CellInfoGsm) info;
                    if (matchesGsm(cellInfo)) {
                        CellSignalStrengthGsm strength = gsmSignal != null ? gsmSignal : cellInfo.getCellSignalStrength();
                        dbm = strength.getDbm();
                        registered = true;
                        break;
                    }
                }

                // NR cells are checked only on API 29 and later, where CellInfoNr is available.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (info instanceof CellInfoNr) {
                        AppLog.log("VoiceRadioLogic", "Registered: NR");
                        CellInfoNr cellInfo = (CellInfoNr) info;
                        if (matchesNr(cellInfo)) {
                            CellSignalStrength strength = cellInfo.getCellSignalStrength();
                            dbm = strength.getDbm();
                            registered = true;
                            break;
                        }
                    }
                }
            }
        }

        AppLog.log("VoiceRadioLogic", "dbm: " + dbm);

        // dbm stays 1 unless a match set it, and the unregistered branch sends 1 explicitly.
        if(registered) {
            NotificationLogic.updateVoiceSignal(operatorName, dbm);
        }
        else {
            NotificationLogic.updateVoiceSignal(operatorName, 1);
        }

    }

    /**
     * These static wrappers let the anonymous runnables reach instance state through the owning
     * object; each forwards to one field or method.
     */
    public static int getListenEvents() {
        return listenEvents;
    }

    public static TelephonyManager getTelephony(VoiceRadioLogic radioLogic) {
        return radioLogic.telephony;
    }

    public static void processCellInfos(VoiceRadioLogic radioLogic, List<CellInfo> cellInfos) {
        radioLogic.reportCellInfos(cellInfos);
    }

    public static boolean isListening(VoiceRadioLogic radioLogic) {
        return radioLogic.listening;
    }

    public static boolean setListening(VoiceRadioLogic radioLogic, boolean listening) {
        radioLogic.listening = listening;
        return listening;
    }

    public static void stopListeningFor(VoiceRadioLogic radioLogic) {
        radioLogic.stopListening();
    }

    public static void scheduleCheck(VoiceRadioLogic radioLogic, int delay) {
        radioLogic.schedulePoll(delay);
    }

    public static boolean refreshSubscriptionFor(VoiceRadioLogic radioLogic) {
        return radioLogic.refreshTelephony();
    }

    public static VoiceRadioLogic getOwner(VoiceRadioLogic radioLogic){
        // selfRef is set to this in the constructor, so this returns the instance itself.
        return radioLogic.selfRef;
    }
}
