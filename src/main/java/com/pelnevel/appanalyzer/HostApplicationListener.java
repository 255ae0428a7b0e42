package com.pelnevel.appanalyzer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AppLog;

/**
 * Follows the host app's activities and tells the monitor when the app comes to the foreground
 * (its first started activity) and when it leaves it (its last stopped one).
 */
public class HostApplicationListener implements Application.ActivityLifecycleCallbacks {
    public static final String ACTION_ACTIVE = "pelnevelServiceHostActive";
    public static final String ACTION_INACTIVE = "pelnevelServiceHostInactive";

    private final Context context;
    private int startedActivities;

    public HostApplicationListener(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isHostActive() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) notifyMonitor(ACTION_ACTIVE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0 && --startedActivities == 0) notifyMonitor(ACTION_INACTIVE);
    }

    private void notifyMonitor(String action) {
        AppLog.debug("QoE Monitor", "Host application " + action);
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
