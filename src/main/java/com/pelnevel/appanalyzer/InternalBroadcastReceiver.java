/*
 * Relays two internal broadcasts to SDK state. A finished session is passed to each listener in
 * PelnevelSDK.sessionListeners, and a terminated service clears PelnevelSDK.serviceTerminating.
 * One shared receiver object is registered once per action and unregistered from the context once
 * no actions remain.
 */
package com.pelnevel.appanalyzer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;

/* A broadcast receiver that handles local messages within the SDK. */
public class InternalBroadcastReceiver extends BroadcastReceiver {

    public static InternalBroadcastReceiver instance;
    public List registeredActions;

    public static String sessionFinishedAction = "com.pelnevel.appanalyzer.action.sessionFinished";
    public static String serviceTerminatedAction = "com.pelnevel.appanalyzer.action.serviceTerminated";

    public static String sessionIdExtra = "sessionId";
    public static String sessionEndedAtExtra = "sessionEndedAt";

    /**
     * Only the first constructed object creates the action list and becomes the shared instance;
     * getInstance builds that instance on first use.
     */
    public InternalBroadcastReceiver() {
        if (instance == null) {
            registeredActions = new ArrayList();
            instance = this;
        }
    }

    public static InternalBroadcastReceiver getInstance() {
        if (instance == null) {
            instance = new InternalBroadcastReceiver();
        }

        return instance;
    }

    /**
     * A duplicate action is ignored so it is never registered twice. From API 33 the receiver is
     * registered as not exported, so only this app can deliver these broadcasts.
     */
    public void registerAction(Context context, String action) {
        if (registeredActions.contains(action)) {
            return;
        }

        AppLog.debug("IBR", "Registering action: " + action);

        registeredActions.add(action);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, intentFilter);
        }
    }

    /**
     * unregisterReceiver drops every registration of this object, so it waits until the last
     * action has been removed.
     */
    public void unregisterAction(Context context, String action) {
        registeredActions.remove(action);

        if (registeredActions.isEmpty()) {
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The session id and end time default to -1 when the intent lacks those extras.
        if (intent.getAction().equals(sessionFinishedAction)) {

            AppLog.debug("IBR", "Session finished");

            List<SessionListener> sessionListeners = PelnevelSDK.sessionListeners;

            if (sessionListeners != null) {
                for (SessionListener listener : sessionListeners) {
                    listener.onSessionCreated(
                            intent.getIntExtra(sessionIdExtra, -1),
                            intent.getLongExtra(sessionEndedAtExtra, -1)
                    );
                }
            }
        }


        if (intent.getAction().equals(serviceTerminatedAction)) {
            AppLog.debug("IBR", "Service terminated");
            PelnevelSDK.serviceTerminating = false;
        }

    }
}
