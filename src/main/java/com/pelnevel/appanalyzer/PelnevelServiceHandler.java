package com.pelnevel.appanalyzer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import unnamed.PelnevelUtils;

/**
 * Deprecated entry points that delegate to PelnevelAppAnalyzer.
 */
public class PelnevelServiceHandler {
    @Deprecated
    public static void startMonitorInBackground(Application appContext){
        // Passes Boolean.TRUE, which means job mode, with no intent.
        startTracker(appContext, false, Boolean.TRUE);
    }
    @Deprecated
    public static void startTracker(android.app.Application appContext, boolean bindToActivity){
        // Defaults to foreground mode (false) when the flag is unset, unlike
        // PelnevelSDK.startMonitor(), which defaults to job mode.
        SharedPreferences pref = PelnevelUtils.getJobServicePrefs(appContext.getApplicationContext());
        Context appCtx = appContext.getApplicationContext();

        // Guarded by PelnevelAppAnalyzer.hostApplicationListener, a separate field from
        // PelnevelSDK.activityListener. The same check repeats in startTrackerForApp, so
        // registration happens only once.
        if (PelnevelAppAnalyzer.hostApplicationListener == null) {
            PelnevelAppAnalyzer.hostApplicationListener = new HostApplicationListener(appCtx);
            appContext.registerActivityLifecycleCallbacks(PelnevelAppAnalyzer.hostApplicationListener);
        }

        startTracker(appContext, bindToActivity, Boolean.valueOf(pref.getBoolean("runAsJobService", false)));
    }
    @Deprecated
    public static void startTracker(android.app.Application appContext, boolean bindToActivity, Boolean runAsJob){
        // runAsJob is unboxed here, so a null Boolean throws NullPointerException.
        startTrackerForApp(appContext, bindToActivity, runAsJob, null);
    }
    @Deprecated
    public static void startTracker(android.app.Application appContext, boolean bindToActivity, Intent intent){

        SharedPreferences pref = PelnevelUtils.getJobServicePrefs(appContext.getApplicationContext());
        Context appCtx = appContext.getApplicationContext();

        if (PelnevelAppAnalyzer.hostApplicationListener == null) {
            PelnevelAppAnalyzer.hostApplicationListener = new HostApplicationListener(appCtx);
            appContext.registerActivityLifecycleCallbacks(PelnevelAppAnalyzer.hostApplicationListener);
        }

        // getApplicationContext() returns a Context, so this resolves to the Context overload and
        // bypasses startTrackerForApp.
        startTracker(appContext.getApplicationContext(), bindToActivity, pref.getBoolean("runAsJobService", false), intent);

    }

    /* Same as startTracker(appContext, false) */
    @Deprecated
    public static void startTracker(android.app.Application appContext) {
        startTracker(appContext, false);
    }

    /**
     * The only non-deprecated entry point. It registers the lifecycle listener once, then
     * delegates.
     */
    public static void startTrackerForApp(
            android.app.Application appContext,
            boolean bindToActivity,
            boolean runAsJob,
            Intent intent){
        Context appCtx = appContext.getApplicationContext();

        if (PelnevelAppAnalyzer.hostApplicationListener == null) {
            PelnevelAppAnalyzer.hostApplicationListener = new HostApplicationListener(appCtx);
            appContext.registerActivityLifecycleCallbacks(PelnevelAppAnalyzer.hostApplicationListener);
        }

        // appCtx is a Context, so this calls the deprecated Context overload, not this method
        // again.
        startTracker(appCtx, bindToActivity, runAsJob, intent);
    }

    @Deprecated
    public static void startTracker(Context appContext, boolean bindToActivity, boolean runAsJob, Intent intent){
        PelnevelAppAnalyzer.startTracker(appContext, bindToActivity, runAsJob, intent);
    }

    @Deprecated
    public static boolean isMyServiceRunning(Context applicationContext) {
        return PelnevelAppAnalyzer.isMyServiceRunning(applicationContext, false);
    }

    @Deprecated
    public static String getLicenseKey(){
        return PelnevelAppAnalyzer.getLicenseKey();
    }

    /** Start an event so that traffic and signal information could be attributed to an operation.
     *
     * @param name String that identifies the event.
     */
    @Deprecated
    public static void startEvent(String name){
        // The one-argument form forwards -1L as correctedTimestamp.
        startEvent(name, -1L);
    }

    @Deprecated
    public static void startEvent(String name, long correctedTimestamp){
        PelnevelAppAnalyzer.startEvent(name, correctedTimestamp);
    }

    /**
     * End event with given name.
     *
     * @param name String that identifies the event.
     */
    @Deprecated
    public static void endEvent(String name){
        PelnevelAppAnalyzer.endEvent(name);
    }

    /**
     * Return the device installation ID.
     *
     * @return Installation ID.
     */
    @Deprecated
    public static String getInstallationId(Context appContext) {
        return PelnevelAppAnalyzer.getInstallationId(appContext);
    }

    /**
     * Return a number of how many times the QoE monitor has been installed on this device
     *
     * @return Installation number
     */
    @Deprecated
    public static int getInstallationNumber(Context appContext) {
        return PelnevelAppAnalyzer.getInstallationNumber(appContext);
    }

    /**
     * Return the privacy policy page URL
     *
     * @return privacyPolicyUrl
     */
    @Deprecated
    public static String getPrivacyPolicyUrl(){
        return PelnevelAppAnalyzer.getPrivacyPolicyUrl();
    }

    @Deprecated
    public static void sendResultsNow(){
        PelnevelAppAnalyzer.sendResultsNow();
    }


    @Deprecated
    public static void getWifiConnectionInfo(Context context, PelnevelAppAnalyzer.WifiConnectionInfoListener listener) {
        PelnevelAppAnalyzer.getWifiConnectionInfo(context, listener);
    }

    @Deprecated
    public static void setNotificationSettings(Context applicationContext, String title, Integer iconId, Integer color, String text){
        PelnevelAppAnalyzer.setNotificationSettings(applicationContext, title, iconId, color, text);
    }

    @Deprecated
    public static Intent getServiceIntent(Context applicationContext) {
        return PelnevelAppAnalyzer.getServiceIntent(applicationContext);
    }
}
