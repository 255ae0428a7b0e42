/*
 * Runs the measurement components under the Android job scheduler when the Pelnevel service is not
 * already active. onStartJob checks a stored disable flag and then whether a job or the service is
 * running. It then loads preferences and settings, checks the disable flag again, attaches the app
 * database, marks job mode and starts the helper. onDestroy undoes this: it stops the helper
 * components and sampling, unregisters the receiver, resets network tracking, releases the
 * database and clears the static job flags.
 */
package com.pelnevel.appanalyzer;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;

import androidx.annotation.RequiresApi;

import java.util.UUID;

import unnamed.AppLog;
import unnamed.CrashReporter;
import unnamed.PelnevelUtils;
import unnamed.NetworkInfoTracker;
import unnamed.ProcNetMonitor;

/**
 * Handles the functionality for measurement manager service to be run as a job service.
 */
@SuppressLint("SpecifyJobSchedulerIdRange")
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class PelnevelJobService extends JobService {

    /**
     * The helper is the shared instance returned by getInstance, so its state outlives any one job
     * object.
     */
    public PelnevelServiceHelper serviceHelper=PelnevelServiceHelper.getInstance(this);
    public static boolean jobRunning;
    public String sessionId= UUID.randomUUID().toString();
    public long millisSinceStarted = 0l;
    public boolean jobAborted = false;

    /**
     * Whether this job or the Pelnevel service is already active.
     */
    public final boolean isServiceActive() {
        // True if any of the three static flags is set, whether by this job or by the standalone
        // service.
        return jobRunning ||
                PelnevelService.isRunning ||
                PelnevelService.isStarted;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final String NAME = "PelnevelJobService";
        AppLog.debug(NAME, "Terminating service...");
        AppLog.debug(NAME, "Terminating service components...");

        if (serviceHelper != null) {
            serviceHelper.stopComponents();
        }

        PelnevelServiceHelper.running =false;

        ProcNetMonitor.stopSampling();

        // unregisterReceiver throws if the receiver was never registered with this context; the
        // exception is caught and logged so the rest of the teardown still runs.
        if (PelnevelServiceHelper.broadcastReceiver != null) {
            try {
                unregisterReceiver(PelnevelServiceHelper.broadcastReceiver);
            } catch (Exception e) {
                AppLog.warn(NAME, "Failed to unregister broadcast receiver:\n"
                        + e.toString());
            }
        }

        NetworkInfoTracker.reset();

        DatabaseHelperDataDB dbHelper = DatabaseHelperDataDB.getInstance(this);

        dbHelper.releaseDatabase();

        // These flags are static, so clearing them lets the next onStartJob pass the
        // isServiceActive check.
        jobRunning = false;
        jobStarted = false;
    }

    public static boolean jobStarted = false;

    /**
     * Job service job i.e. starts the service if it's not already running.
     *
     * @param jobParameters is the job parameters
     * @return true if the service was started, false otherwise
     */
    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        final String NAME = "PelnevelJobService";
        final CrashReporter crashReporter = new CrashReporter(this);
        // Installs the crash reporter as the process-wide default handler before any other
        // start-up step, so failures during start-up reach it.
        Thread.setDefaultUncaughtExceptionHandler(crashReporter);
        serviceHelper.setCrashReporter(crashReporter);

        // Reads the stored flag before the traffic preferences are set up below; returning false
        // tells the scheduler there is no ongoing work.
        if (InternalSettings.isBlacklistedStored(this)) {
            // Monitor service has been disabled, do not start.
            AppLog.debug("QoE monitor", "Service disabled, terminating...");
            this.stopSelf();
            jobAborted = true;
            return false;
        }

        jobStarted = true;
        AppLog.debug(NAME, "Starting...");

        if (isServiceActive()) {
            AppLog.debug(NAME, "Pelnevel service already running, won't start job service");
            jobAborted = false;
            jobRunning = false;
            jobStarted = false;
            // needsReschedule true asks the scheduler to run this job again later, when the
            // service may no longer be active.
            jobFinished(jobParameters, true); // reschedule
            return false;
        } else {
            NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();

            try {
                final Context context = this.getApplicationContext();

                PelnevelUtils.initTrafficPrefs(context);

                serviceHelper.settings = new InternalSettings(this,
                        PelnevelUtils.getTrafficPrefs());

                // A second check, made after settings load from the freshly set-up preferences;
                // false here means the job is not retried.
                if (InternalSettings.isBlacklisted()) {
                    jobStarted = false;
                    jobRunning = false;
                    jobFinished(jobParameters, false); // don't reschedule
                    return false;
                }

                serviceHelper.appDb = DatabaseHelperAppDB.getInstance(this);
                serviceHelper.appDb.attach(this);

                // Set before serviceHelper.start() so that code run during start can see it is
                // running as a job.
                InternalSettings.isJobService = true;

                PelnevelUtils.initDirectories(this);
                PelnevelServiceHelper.listenerHub = PelnevelListenerHub.getInstance(this);

                // elapsedRealtime counts milliseconds since boot, including deep sleep, so the
                // value is not affected by wall-clock changes.
                millisSinceStarted = SystemClock.elapsedRealtime();

                serviceHelper.start();
                // Returning true tells the scheduler the job is still running in the background
                // after this method returns.
                return true;
            } catch (final IllegalStateException e) {
                // service is shutting down, return false
                jobStarted = false;
                jobRunning = false;
                // An IllegalStateException is taken to mean the service is shutting down, so the
                // job asks to be rescheduled.
                jobFinished(jobParameters, true);
                return false;
            }
        }
    }

    @Override
    public boolean onStopJob(final JobParameters jobParameters) {
        AppLog.debug("PelnevelJobService", "On stop job");
        // Returning true asks the scheduler to reschedule the job; no components are stopped here,
        // that work is done in onDestroy.
        return true; // reschedule
    }
}
