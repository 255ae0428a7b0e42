package ca.zenvazo.apprating.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.ColorRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Process-wide singleton that stores launch and event counts, the dialog state and the last
 * request time in SharedPreferences, and decides when the rating dialog may be shown.
 */
public final class AppRatingManager
{
    @NonNull
    public static final String TAG = AppRatingDialog.class.getSimpleName();
    private final String applicationId;
    private final Context context;
    /**
     * Set once by the first init call and never replaced, so later init calls return this instance
     * and ignore their arguments.
     */
    private static AppRatingManager appRatingManger;
    private final SharedPreferences sharedPreferences;
    /**
     * 604800 seconds is 7 days × 86400 seconds.
     */
    private final AtomicLong minElapsedTimeSeconds = new AtomicLong(604800);
    private final AtomicInteger minEventCount = new AtomicInteger(3);
    private final AtomicInteger minAppLaunchCount = new AtomicInteger(3);
    private final AtomicBoolean enabled = new AtomicBoolean(true);
    /**
     * Held in memory only. A cancel suppresses the dialog until the process restarts, while the
     * stored state stays unchanged.
     */
    private final AtomicBoolean shouldShowInSession = new AtomicBoolean(true);
    private final AtomicBoolean resetOnBackground = new AtomicBoolean(false);
    /**
     * Compared with activitiesStopped in activityStopped(). The two are equal only when every
     * started activity has stopped, which relies on each start being paired with a stop.
     */
    private int activitiesStarted;
    private int activitiesStopped;
    private @ColorRes int buttonColor = R.color.button_default;

    interface OnCancelListener
    {
        void onCancel();
    }

    private AppRatingManager(final Context context, SharedPreferences preferences, Boolean validateVersion)
    {
        this.context = context;
        sharedPreferences = preferences;
        applicationId = context.getPackageName();

        // With validateVersion false, stored counters and state carry over across app updates.
        if (validateVersion) checkVersionCode();
    }

    /**
     * The getInstance method to retrieve the instance of the AppRatingManager.
     * The init() method must be called inside Application's onCreate() before calling this method.
     *
     * @return The AppRatingManager instance.
     */
    @AnyThread
    @NonNull
    public static AppRatingManager getInstance()
    {
        // Throws until one of the init overloads has run.
        if (appRatingManger == null)
        {
            throw new IllegalStateException("AppRatingManager not initialized. Call init() on your Application's onCreate.");
        }

        return appRatingManger;
    }

    /**
     * The init method to initialize the AppRatingManager, only call this once before other calls, typically inside Application's onCreate.
     *
     * @return singleton AppRatingManger instance.
     */
    @AnyThread
    @NonNull
    public static synchronized AppRatingManager init(@NonNull final Context context)
    {
        // Only the first call creates the instance. The context passed later is ignored.
        if (appRatingManger == null)
            appRatingManger = new AppRatingManager(context, context.getSharedPreferences("appRating", Context.MODE_PRIVATE), true);

        return appRatingManger;
    }

    /**
     * The init method to initialize the AppRatingManager, only call this once before other calls, typically inside Application's onCreate.
     *
     * @return singleton AppRatingManger instance.
     */
    @AnyThread
    @NonNull
    public static synchronized AppRatingManager init(@NonNull final Context context, @NonNull Boolean validateVersion)
    {
        if (appRatingManger == null)
            appRatingManger = new AppRatingManager(context, context.getSharedPreferences("appRating", Context.MODE_PRIVATE), validateVersion);

        return appRatingManger;
    }

    /**
     * The init method to initialize the AppRatingManager, only call this once before other calls, typically inside Application's onCreate.
     *
     * @return singleton AppRatingManger instance.
     */
    @AnyThread
    @NonNull
    public static synchronized AppRatingManager init(@NonNull final Context context, @NonNull final SharedPreferences preferences, @NonNull Boolean validateVersion)
    {
        if (appRatingManger == null)
            appRatingManger = new AppRatingManager(context, preferences, validateVersion);

        return appRatingManger;
    }

    /**
     * Resets all stored counters and state when the package version code has increased since the last check.
     */
    private void checkVersionCode()
    {
        // Defaults to 0 on first run, so any positive version code triggers the reset below and is
        // then stored.
        final int oldVersionCode = getIntPreference("versionCode", 0);
        final int currentVersionCode = getApplicationVersionCode();

        // Only an increase resets. The same or a lower version code keeps all counters. If the
        // version lookup fails it returns 0, and 0 never exceeds a stored value.
        if (oldVersionCode < currentVersionCode)
        {
            resetAppLaunchCount();
            resetAppRatingState();
            resetEventCount();
            resetLastRateAppRequest();
            // Stored after the resets, so later starts with the same version code skip them.
            setIntPreference("versionCode", currentVersionCode);
        }
    }

    /**
     * Enables or disables all functionality, on by default.
     *
     * @param isEnabled true if enabled.
     */
    @AnyThread
    public void setEnabled(boolean isEnabled)
    {
        enabled.set(isEnabled);
    }

    /**
     * Gets the minimum elapsed time since user indicated they wanted to be reminded, default is 1 week.
     *
     * @return The minimum elapsed time since user indicated they wanted to be reminded in seconds.
     */
    @AnyThread
    @IntRange(from = 0, to = Integer.MAX_VALUE)
    public long getMinElapsedTimeSeconds()
    {
        return minElapsedTimeSeconds.get();
    }

    /**
     * Sets the minimum elapsed time since user indicated they wanted to be reminded, default is 1 week.
     *
     * @param minElapsedTimeSeconds The minimum elapsed time in seconds.
     */
    @AnyThread
    public void setMinElapsedTimeSeconds(@IntRange(from = 0, to = Integer.MAX_VALUE) long minElapsedTimeSeconds)
    {
        this.minElapsedTimeSeconds.set(minElapsedTimeSeconds);
    }

    /**
     * Gets the minimum number of times the app must have been launched before the app rating dialog can first be shown.
     *
     * @return The minimum number of app launches.
     */
    @AnyThread
    @IntRange(from = 0, to = Integer.MAX_VALUE)
    public int getMinAppLaunchCount()
    {
        return minAppLaunchCount.get();
    }

    /**
     * Sets the minimum number of times the app must have been launched before the app rating dialog can first be shown.
     *
     * @param minAppLaunchCount The minimum number of app launches.
     */
    @AnyThread
    public void setMinAppLaunchCount(@IntRange(from = 0, to = Integer.MAX_VALUE) int minAppLaunchCount)
    {
        this.minAppLaunchCount.set(minAppLaunchCount);
    }

    /**
     * Gets the minimum number of times a certain event must occur before the app rating dialog can first be shown.
     *
     * @return The minimum number of events.
     */
    @AnyThread
    @IntRange(from = 0, to = Integer.MAX_VALUE)
    public int getMinEventCount()
    {
        return minEventCount.get();
    }

    /**
     * Sets the minimum number of times a certain event must occur before the app rating dialog can first be shown.
     *
     * @param minEventCount The minimum number of events.
     */
    @AnyThread
    public void setMinEventCount(@IntRange(from = 0, to = Integer.MAX_VALUE) int minEventCount)
    {
        this.minEventCount.set(minEventCount);
    }

    /**
     * Sets the button color of the app rating dialog buttons.
     *
     * @param buttonColor the button color.
     */
    @AnyThread
    public synchronized void setButtonColor(@ColorRes int buttonColor)
    {
        this.buttonColor = buttonColor;
    }

    /**
     * Gets the application version code.
     *
     * @return The application version code, 0 on error.
     */
    private int getApplicationVersionCode()
    {
        try
        {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            Log.e(TAG, "There was an error getting the version code of the application, resetting to 0.");
        }

        return 0;
    }

    /**
     * This method should be called in the Application's onCreate or Activity's onCreate or any other
     * place you'd like to count as an app launch.
     *
     */
    @UiThread
    public void incrementAppLaunchCount()
    {
        // The count persists across process restarts and is cleared only by resetAppLaunchCount()
        // or a version code increase.
        setIntPreference("appLaunchCount", getIntPreference("appLaunchCount", 0) + 1);
    }

    /**
     * This method increments and persists the event count and shows the app rating dialog if the conditions are met.
     *
     * @param fragmentManager reference to the FragmentManager.
     */
    @UiThread
    public void incrementEventCountAndPrompt(@NonNull FragmentManager fragmentManager)
    {
        incrementEventCount();

        // The check sees the count just incremented. For example, with the default minimum of 3,
        // the third event can show the dialog if launches also reach 3.
        if (shouldShowAppRatingDialog())
        {
            showAppRatingDialog(fragmentManager);
        }
    }

    /**
     * Increments and persists the event count.
     */
    @AnyThread
    public synchronized void incrementEventCount()
    {
        setIntPreference("eventCount", getIntPreference("eventCount", 0) + 1);
    }

    /**
     * Indicates if the app rating dialog should be shown based on all conditions.
     *
     * @return true if certain conditions are met and the dialog should be shown.
     */
    boolean shouldShowAppRatingDialog()
    {
        // Any state other than "remindMe", "rated" or "none", including "never", falls through to
        // false.
        final String appRatingState = getStringPreference("appRatingState", "none");

        // Being disabled or cancelled this session overrides whatever state is stored.
        if (!enabled.get() || !shouldShowInSession.get()) return false;

        switch (appRatingState)
        {
            case "remindMe":
            {
                // This comparison is strict. With the default 604800, the dialog shows from 604801
                // seconds after the last request. With no stored request the elapsed time is 0, so
                // "remindMe" never passes.
                return getSecondsSinceLastRequest() > minElapsedTimeSeconds.get();
            }
            case "rated":
            {
                return false;
            }
            case "none":
            {
                final int launchCount = getIntPreference("appLaunchCount", 0);
                final int eventCount = getIntPreference("eventCount", 0);

                // Both thresholds must be met. A minimum of 0 for either makes that condition
                // always true.
                return launchCount >= minAppLaunchCount.get() && eventCount >= minEventCount.get();
            }
        }

        return false;
    }

    /**
     * Shows the app rating dialog if all conditions are met.
     *
     * @param supportFragmentManager FragmentManager instance using the app's support FragmentManager.
     */
    @UiThread
    public void showAppRatingDialog(@NonNull FragmentManager supportFragmentManager)
    {
        // Rechecked because this method is public and may be called directly, not only from
        // incrementEventCountAndPrompt().
        if ( shouldShowAppRatingDialog() )
        {
            AppRatingDialog appRatingDialog = AppRatingDialog.getInstance(buttonColor);
            // Cancelling stops the dialog only for this process lifetime and does not change the
            // stored state.
            appRatingDialog.setOnCancelListener(() -> shouldShowInSession.set(false));

            supportFragmentManager
                    .beginTransaction()
                    .add(appRatingDialog, AppRatingDialog.TAG)
                    .commit();
        }
    }

    /**
     * Persists the app rating dialog state.
     *
     * @param appRatingState possible values are 'none', 'remindMe', 'never' or 'rated'.
     */
    void setAppRatingState(final String appRatingState)
    {
        setStringPreference("appRatingState", appRatingState);
    }

    /**
     * Calculates and gets the number of seconds since the last stored app rating request.
     *
     * @return the number of seconds since the last request, 0 if no request was stored.
     */
    @AnyThread
    public Long getSecondsSinceLastRequest()
    {
        final long lastRequestMillis = getLongPreference("lastRequest", 0L);
        // For example, a stored 1,000,000 ms and a current time of 1,090,500 ms give 90 seconds,
        // since integer division truncates the fraction. A stored 0 means no request and yields 0.
        return lastRequestMillis == 0 ? 0 : ((System.currentTimeMillis() - lastRequestMillis) / 1000);
    }

    /**
     * Persists the time of the last app rating dialog request.
     *
     * @param lastRequest the time of the last app rating dialog request.
     */
    void setLastRequest(final long lastRequest)
    {
        setLongPreference("lastRequest", lastRequest);
    }

    /**
     * Resets the event count.
     */
    @AnyThread
    public void resetEventCount()
    {
        setIntPreference("eventCount", 0);
    }

    /**
     * Resets the app launch count.
     */
    @AnyThread
    public void resetAppLaunchCount()
    {
        setIntPreference("appLaunchCount", 0);
    }

    /**
     * Resets the time of the last app rating dialog request.
     */
    @AnyThread
    public void resetLastRateAppRequest()
    {
        setLongPreference("lastRequest", 0);
    }

    /**
     * Gets the state of the rate app dialog.
     *
     * @return possible values are: 'none', 'remindMe', 'never' and 'rated'.
     */
    @AnyThread
    public String getAppRatingState()
    {
        return getStringPreference("appRatingState", "none");
    }

    /**
     * Resets the state of the rate app dialog to 'none', as a result
     * the dialog can show again when all other conditions are met.
     */
    @AnyThread
    public void resetAppRatingState()
    {
        setStringPreference("appRatingState", "none");
    }

    /**
     * Gets the saved event count.
     *
     * @return The event count for unique user actions.
     */
    @AnyThread
    public int getEventCount()
    {
        return getIntPreference("eventCount", 0);
    }

    /**
     * Gets the saved app launch count.
     *
     * @return The app launch count.
     */
    @AnyThread
    public int getAppLaunchCount()
    {
        return getIntPreference("appLaunchCount", 0);
    }

    /**
     * Should be called when an activity is stopped. When every started activity has stopped
     * and reset on background is enabled, the event count is reset.
     */
    @UiThread
    public void activityStopped()
    {
        activitiesStopped++;
        // Only the event count is reset here. Launch count and rating state are untouched.
        if (activitiesStarted == activitiesStopped && resetOnBackground.get())
        {
            resetEventCount();
        }
    }

    /**
     * Sets whether the event count should be reset when the application moves to the background.
     *
     * @param resetOnBackground true to reset the event count on background.
     */
    @AnyThread
    public void setResetOnBackground(boolean resetOnBackground) {
        this.resetOnBackground.set(resetOnBackground);
    }

    private void setStringPreference(final String key, final String value)
    {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new value.
        editor.apply();
    }

    private void setIntPreference(final String key, final int value)
    {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void setLongPreference(final String key, final long value)
    {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private String getStringPreference(final String key, final String defaultValue)
    {
        return sharedPreferences.getString(key, defaultValue);
    }

    private int getIntPreference(final String key, final int defaultValue)
    {
        return sharedPreferences.getInt(key, defaultValue);
    }

    private long getLongPreference(final String key, final long defaultValue)
    {
        return sharedPreferences.getLong(key, defaultValue);
    }

    /**
     * Should be called when an activity is started.
     */
    @UiThread
    public void activityStarted()
    {
        activitiesStarted++;
    }

    @VisibleForTesting
    public int getActivitiesStarted()
    {
        return activitiesStarted;
    }

    @VisibleForTesting
    public int getActivitiesStopped()
    {
        return activitiesStopped;
    }

    String getApplicationId()
    {
        return applicationId;
    }

    /**
     * Gets the current library version.
     *
     * @return Returns the library version.
     */
    @AnyThread
    @NonNull
    public String getLibraryVersion()
    {
        // Fixed string returned as is.
        return "2.1.0.1";
    }
}
