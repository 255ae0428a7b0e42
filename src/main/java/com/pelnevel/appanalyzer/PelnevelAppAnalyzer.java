package com.pelnevel.appanalyzer;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import unnamed.AppLog;
import unnamed.PelnevelUtils;

/**
 * Reaches the monitor's service: its intent, and turning it on again, asking it to send its results,
 * and removing its scheduled jobs.
 */
public final class PelnevelAppAnalyzer {
    /** Registered on the host application once, by the first start. */
    public static HostApplicationListener hostApplicationListener;

    private PelnevelAppAnalyzer() {
    }

    public static Intent getServiceIntent(Context applicationContext) {
        return new Intent(applicationContext, PelnevelService.class);
    }

    /** Lifts a disable() and starts the monitor again when it was running in the foreground. */
    public static void enable(Context context) {
        final SharedPreferences prefs = PelnevelUtils.getJobServicePrefs(context);
        prefs.edit().putBoolean("disabled", false).apply();
        PelnevelSDK.serviceTerminating = false;
        AppLog.debug("QoE Monitor", "enable called");
        PelnevelSDK.startMonitor(context);
    }

    /** Asks the running service to send the results it holds now. */
    public static void send(Context context) {
        final Intent service = getServiceIntent(context.getApplicationContext());
        service.putExtra("actions", true);
        service.putExtra("actionSendResults", true);
        context.startService(service);
    }

    public static void unscheduleJobService(Context context) {
        final JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo pendingJob : scheduler.getAllPendingJobs()) {
            if (PelnevelSDK.isOwnJob(pendingJob, context)) scheduler.cancel(pendingJob.getId());
        }
    }
}
