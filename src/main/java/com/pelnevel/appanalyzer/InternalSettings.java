/*
 * Holds the monitoring service's configuration. Most values live in static fields that every
 * instance shares, and loadSettings fills them from a SharedPreferences store. Updates arrive as
 * Bundles: updateSettingsFromBundle writes each key, or its default, into an editor, commits, and
 * then reloads from the store. The single-purpose setters write one key and update the matching
 * static directly. Keys and URLs are stored encrypted with StringCrypto and held as plain text in
 * memory. Several writers hold PrefsUtils.prefsLock while editing, and a separate preferences file
 * holds three optional strings.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppLog;
import unnamed.MonitorClock;
import unnamed.PrefsUtils;
import unnamed.StringCrypto;

public class InternalSettings {
    public static boolean reportUnregisteredCells;
    /**
     * Defaults to 4500 unless a value is stored; setLicenceKeyAndAddress removes the stored port
     * when no positive port is given, which brings that default back.
     */
    public static int probePort;
    public static boolean blacklisted;
    public static int notificationIcon;
    public static boolean reportDevice;
    public static boolean reportHostApplication;
    public static boolean logRadios;
    public static boolean reportSimCard;
    public static boolean aggressiveMode;
    /**
     * -1 means no start time is recorded. loadSettings replaces it with the current clock value
     * when aggressive mode is on, and disableAggressiveMode and setAggressiveMode reset it to -1.
     */
    public static long aggressiveModeEnabledOn = -1;
    public static long aggressiveModeDuration = -1;
    /**
     * loadSettings compares the host's own package name against this list and calls
     * normalizeEndpoints(true) when it matches.
     */
    public static final List customEndpointPackages =  new ArrayList(Arrays.asList("org.pelnevel.space",
                                                                                              "org.pelnevel.beta",
                                                                                              "org.pelnevel.pelnevel",
                                                                                              "com.pelnevel.pelnevel_sdk",
                                                                                              "fi.retkipaikka.mobile",
                                                                                              "uk.co.broadbandspeedchecker"));
    public static String serviceMode = "";
    public static String optional1 = "";
    public static String optional2 = "";
    public static String optional3 = "";
    /**
     * Null means no datasetToOmitN keys are stored. loadSettings then reads the individual save
     * flags, and isDatasetAllowed refuses no name on account of the list; a non-null list
     * overrides those flags.
     */
    public static ArrayList datasetsToOmit = null;
    public static boolean debugMode = false;
    public static boolean extendedNotification = false;
    public static boolean saveActiveAppData = true;
    public static boolean saveAppUsageData = true;
    public static boolean saveTrafficSamples = false;
    public static boolean saveEchoSamples = false;
    public static int sessionReportPacketsThreshold = 10;
    public static int sessionReportBytesThreshold = 10000;
    /**
     * 1000 * 60 * 60 is 3,600,000, the same fallback that loadSettings, updateSettingsFromBundle
     * and applySettingsFromBundle use for both send intervals.
     */
    public static int reportSendingFrequencyCell = 1000 * 60 * 60;
    public static int reportSendingFrequencyWifi = 1000 * 60 * 60;
    public static int locationUpdateFrequency = 2 * 60 * 1000;
    public static int radioSamplingFrequency = 1000;
    public static boolean ticketsEnabled = false;
    public static boolean saveExceptions = false;
    public static boolean localMode = false;
    public static boolean collectRadioData = true;
    /**
     * 7 * 24 * 60 * 60 * 1000 is 604,800,000 and 50 * 1000 * 1000 is 50,000,000; both fit under
     * the int maximum of 2,147,483,647. loadSettings reads them from dbMaxAge and dbMaxSize.
     */
    public static int databaseAgeLimit = 7 * 24 * 60 * 60 * 1000;
    public static int databaseSizeLimit = 50 * 1000 * 1000;
    public static boolean isJobService = false;
    public static String apiURL = "";
    public static String probeURL = "";
    public static String apiKey = "";
    public static String licenseKey = "";
    public static boolean monitoringEnabled = false;
    public static boolean showNotification = false;
    public static boolean saveProbeSamples = false;
    public static int hudPlacement = 0;

    /**
     * Fields from here on belong to each object, unlike the statics above. Because loadSettings is
     * an instance method that writes those statics, the most recent load by any instance sets them
     * for all.
     */
    public boolean rapidSending;
    public String notificationTitle;
    public int notificationType;
    public String settingsActivity;
    public int rapidSendingInterval;
    public boolean saveToDb;
    public boolean reportWifi;
    public final List<String> keyHashes = new ArrayList(Arrays.asList(
        "706c838e54b25f32868d8bb61f2551a560bd02281add1f8e789dc93283fb9",
        "321bd97bb833485aaca332c611853546a5287818293d1b46d946afdaf32ed67",
        "8c3cbe409418424ed326a091d983acc6857439fbf11196aa6958763ed7f9c2d",
        "d6aaa14fffbdefb26f708dec5cb6b0364b31423442fc6969923fb267ca331f4",
        "7a81f0974b8a6270b3b0fe1214143ca064a8c26e5492f0ae347cfc7a9ffe6e24"));
    public int deviceId = -1;
    public int hostApplicationId = -1;
    public boolean useAIDL = false;
    public boolean validateKey = false;
    public boolean gnss = true;
    public boolean serviceEnabled = true;
    public boolean bandwidthStatsEnabled = false;
    public String packageName = "";
    public boolean reportAllRadios = false;
    public boolean keepAwake = false;
    /**
     * Lets updateSettingsFromBundle and setMonitoringEnabled reach the traffic preferences without
     * a Context argument.
     */
    public Context serviceContext;

    /**
     * Order matters here. packageName must be set before loadSettings checks it against
     * customEndpointPackages, and StringCrypto.init must run before loadSettings decrypts the
     * stored keys and URLs.
     */
    public InternalSettings(Context context, SharedPreferences sharedPrefs) {
        serviceContext = context;
        packageName = context.getPackageName();
        StringCrypto.init(null);
        loadOptionalData(context);
        loadSettings(sharedPrefs);
    }

    // Hides keys in log output
    private static String maskKey(String key) {
        // Null and empty keys pass through unchanged, so a log line still shows whether a key is
        // absent; any other value, whatever its length, becomes three asterisks.
        return key == null || key.isEmpty() ? key : "***";
    }

    /**
     * commit writes synchronously, and the static is then updated so the new limit applies without
     * a reload; loadSettings reads the same value back from dbMaxAge.
     */
    public static void setDatabaseAgeLimit(Context context, int databaseAgeLimit) {
        AppLog.debug("InternalSettings", "Setting database age limit to " + databaseAgeLimit);
        SharedPreferences sharedPrefs = PrefsUtils.getTrafficPrefs(context);
        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        sharedPrefsEditor.putInt("dbMaxAge", databaseAgeLimit).commit();
        InternalSettings.databaseAgeLimit = databaseAgeLimit;
    }

    public static void setDatabaseSizeLimit(Context context, int databaseSizeLimit)
    {
        AppLog.debug("InternalSettings", "Setting database size limit to " + databaseSizeLimit);
        SharedPreferences sharedPrefs = PrefsUtils.getTrafficPrefs(context);
        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        sharedPrefsEditor.putInt("dbMaxSize", databaseSizeLimit).commit();
        InternalSettings.databaseSizeLimit = databaseSizeLimit;

    }

    /**
     * The static is set after the finally block, so it changes even when the preference write
     * throws, because the exception is swallowed. apply persists asynchronously, so the lock only
     * covers queuing the edit.
     */
    public static void setHudPlacement(Context context, int placement) {
        try {
            PrefsUtils.prefsLock.lock();
            SharedPreferences sharedPrefs = PrefsUtils.getTrafficPrefs(context);
            sharedPrefs.edit().putInt("hud", placement).apply();
        }
        catch (Exception e) {
        }
        finally {
            PrefsUtils.prefsLock.unlock();
        }
        InternalSettings.hudPlacement = placement;
    }

    /**
     * Only the stored value changes. The static locationUpdateFrequency picks it up at the next
     * loadSettings, and only while aggressive mode is off, because aggressive mode forces 10,000.
     */
    public static void setLocationUpdateFrequency(Context context, int locationUpdateFrequency) {
        AppLog.error("InternalSettings", "Setting location update frequency " + locationUpdateFrequency);
        SharedPreferences sharedPrefs = PrefsUtils.getTrafficPrefs(context);
        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        sharedPrefsEditor.putInt("locationUpdateFrequency", locationUpdateFrequency).commit();
    }

    /**
     * Each of these three setters commits its flag to the traffic preferences and then mirrors it
     * in the static, so isReportDevice and its peers see the new value without a reload.
     */
    public static void setReportDevice(boolean value, Context context) {
        SharedPreferences sharedPrefs = PrefsUtils.getTrafficPrefs(context);
        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        sharedPrefsEditor.putBoolean("reportDevice", value).commit();
        InternalSettings.reportDevice = value;
    }
    public static void setReportSimCard(boolean value, Context context) {
        SharedPreferences sharedPrefs = PrefsUtils.getTrafficPrefs(context);
        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        sharedPrefsEditor.putBoolean("reportSimCard",value).commit();
        InternalSettings.reportSimCard = value;
    }
    public static void setReportHostApplication(boolean value, Context context) {
        SharedPreferences sharedPrefs = PrefsUtils.getTrafficPrefs(context);
        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        sharedPrefsEditor.putBoolean("reportHostApplication", value).commit();
        InternalSettings.reportHostApplication = value;
    }

    public static boolean isReportDevice() {
        return reportDevice;
    }
    public static boolean isReportHostApplication() {
        return reportHostApplication;
    }
    public static boolean isReportSimCard() {
        return reportSimCard;
    }

    public static String getLicenseKey() {
        return licenseKey;
    }

    public static int getProbePort() {
        return probePort;
    }

    /**
     * Only keys present in the bundle are written, so an absent optional2 keeps its stored value.
     * After the commit, loadOptionalData refreshes the three statics. Any exception, such as one
     * from a null bundle, is logged before anything is committed.
     */
    public static void saveOptionalData(Context context, Bundle data)
    {
        try {
            SharedPreferences optionalsPrefs = context.getApplicationContext().getSharedPreferences("PelnevelTrafficMonitorOptionalData", Context.MODE_PRIVATE);
            SharedPreferences.Editor optionalsEditor = optionalsPrefs.edit();


            copyOptionalString(optionalsEditor, "optional1", data);
            copyOptionalString(optionalsEditor, "optional2", data);
            copyOptionalString(optionalsEditor, "optional3", data);
            optionalsEditor.commit();
            loadOptionalData(context);
        }
        catch (Exception e) {
            AppLog.debug("InternalSettings", e.toString());
        }
    }

    public static void copyOptionalString(SharedPreferences.Editor editor, String parameter, Bundle data) {
        if (data.containsKey(parameter)) {
            editor.putString(parameter, data.getString(parameter));
        }
    }

    /**
     * Missing keys read as empty strings. If reading throws, the exception is swallowed and the
     * three statics keep their previous values.
     */
    public static void loadOptionalData(Context context) {
        try {
            SharedPreferences optionalsPrefs = context.getApplicationContext().getSharedPreferences("PelnevelTrafficMonitorOptionalData", Context.MODE_PRIVATE);
            optional1 = optionalsPrefs.getString("optional1", "");
            optional2 = optionalsPrefs.getString("optional2", "");
            optional3 = optionalsPrefs.getString("optional3", "");
        }
        catch (Exception e) { }

    }

    /**
     * Reads every persisted setting into the instance and static fields, so it can be called again
     * after any write to bring memory back in line with the store. The default passed to each
     * getter applies when a key was never written.
     */
    public final void loadSettings(SharedPreferences sharedPrefs) {
        notificationTitle = sharedPrefs.getString("notificationTitle", "Example App");
        monitoringEnabled = sharedPrefs.getBoolean("monitoringEnabled", false);
        bandwidthStatsEnabled = sharedPrefs.getBoolean("bandwidthStatistics", false);
        notificationIcon = sharedPrefs.getInt("notificationIcon", -1);
        rapidSending = sharedPrefs.getBoolean("rapidSending", false);
        rapidSendingInterval = sharedPrefs.getInt("rapidSendingInterval", 2 * 60 * 1000);
        settingsActivity = sharedPrefs.getString("settingsActivity", null);
        notificationType = sharedPrefs.getInt("notificationType", 0);
        useAIDL = sharedPrefs.getBoolean("useAIDL", false);
        saveToDb = sharedPrefs.getBoolean("saveToDb", false);
        blacklisted = sharedPrefs.getBoolean("blacklisted", false);
        saveExceptions = sharedPrefs.getBoolean("saveExceptions",false);
        debugMode = sharedPrefs.getBoolean("debugMode", false);
        showNotification = sharedPrefs.getBoolean("showNotification", false);
        hudPlacement = sharedPrefs.getInt("hud", 0);
        reportDevice = sharedPrefs.getBoolean("reportDevice", false);
        reportHostApplication = sharedPrefs.getBoolean("reportHostApplication", false);
        reportSimCard = sharedPrefs.getBoolean("reportSimCard", false);
        probePort = sharedPrefs.getInt("probePort", 4500);
        extendedNotification = sharedPrefs.getBoolean("extendedNotification", false);
        localMode = sharedPrefs.getBoolean("localMode", false);
        collectRadioData = sharedPrefs.getBoolean("collectRadioData", true);
        aggressiveMode = sharedPrefs.getBoolean("aggressiveMode", false);
        aggressiveModeEnabledOn = sharedPrefs.getLong("aggressiveModeEnabledOn", -1);
        aggressiveModeDuration = sharedPrefs.getLong("aggressiveModeDuration", -1);
        logRadios = sharedPrefs.getBoolean("logRadios", false);

        // A stored aggressive mode with no start time gets the current clock value, and apply
        // persists it so later loads reuse it. Example: aggressiveMode true with
        // aggressiveModeEnabledOn -1 becomes now, while a stored 5000 stays 5000.
        if (aggressiveMode && aggressiveModeEnabledOn == -1) {
            aggressiveModeEnabledOn = MonitorClock.now();
            sharedPrefs.edit().putLong("aggressiveModeEnabledOn", aggressiveModeEnabledOn).apply();
        }

        // Aggressive mode fixes both intervals at 10,000 and ignores the stored values. Otherwise
        // the stored values apply, with defaults of 120,000 and 1000.
        if (aggressiveMode) {
            locationUpdateFrequency = 1000 * 10;
            radioSamplingFrequency = 1000 * 10;
        }
        else {
            locationUpdateFrequency = sharedPrefs.getInt("locationUpdateFrequency", 120000);
            radioSamplingFrequency = sharedPrefs.getInt("radioSamplingFrequency", 1000);
        }

        reportUnregisteredCells = sharedPrefs.getBoolean("reportUnregisteredCells", false);

        // Thresholds and send intervals are read after the aggressive-mode branch and are not
        // affected by it.
        sessionReportPacketsThreshold = sharedPrefs.getInt("sessionReportPacketsThreshold", 10);
        sessionReportBytesThreshold = sharedPrefs.getInt("sessionReportBytesThreshold", 10000);
        reportSendingFrequencyCell = sharedPrefs.getInt("reportSendingFrequencyCell", 1000*60*60);
        reportSendingFrequencyWifi = sharedPrefs.getInt("reportSendingFrequencyWifi", 1000*60*60);

        AppLog.debug("InternalSettings","Aggressive mode enabled: " + aggressiveMode + ", aggressiveModeEnabledOn: " + aggressiveModeEnabledOn + ", radioSamplingFrequency: " + radioSamplingFrequency + ", locationUpdateFrequency: " + locationUpdateFrequency);

        ticketsEnabled = sharedPrefs.getBoolean("ticketsEnabled", false);

        // Must run before the dataset flags below, because a non-null list decides them.
        datasetsToOmit = readDatasetsToOmit(sharedPrefs);

        AppLog.debug("InternalSettings", datasetsToOmit != null ? datasetsToOmit.toString() : "datasetsToOmit is null");
        databaseAgeLimit = sharedPrefs.getInt("dbMaxAge", 7 * 24 * 60 * 60 * 1000);
        databaseSizeLimit = sharedPrefs.getInt("dbMaxSize", 50 * 1000 * 1000);

        // Without a stored omit list, each flag comes from its own key. With a list, each flag is
        // true unless its dataset name is listed. Example: a list of gnss and
        // active_app_connection gives gnss false and saveActiveAppData false, while
        // saveTrafficSamples, saveProbeSamples, saveEchoSamples and saveAppUsageData become true.
        if (datasetsToOmit == null) {
            gnss = sharedPrefs.getBoolean("gnss", false);
            saveTrafficSamples = sharedPrefs.getBoolean("saveTrafficSamples", false);
            saveProbeSamples = sharedPrefs.getBoolean("saveProbeSamples", false);
            saveEchoSamples = sharedPrefs.getBoolean("saveEchoSamples", false);
            saveActiveAppData = sharedPrefs.getBoolean("saveActiveAppData", true);
            saveAppUsageData = sharedPrefs.getBoolean("saveAppUsageData", true);
        }
        else {
            gnss = !datasetsToOmit.contains("gnss");
            saveTrafficSamples = !datasetsToOmit.contains("traffic_sample");
            saveProbeSamples = !datasetsToOmit.contains("probe_sample");
            saveEchoSamples = !datasetsToOmit.contains("echo_sample");
            saveActiveAppData = !(datasetsToOmit.contains("active_app") || datasetsToOmit.contains("active_app_connection"));
            saveAppUsageData = !datasetsToOmit.contains("app_usage_total");
        }


        // These four values are stored encrypted. A missing or empty entry becomes the empty
        // string without calling StringCrypto.decrypt, so an empty string means unset in every
        // check that follows.
        String buffer = sharedPrefs.getString("licenseKey", "");
        if (buffer != null && !buffer.equals(""))
        {
            licenseKey = StringCrypto.decrypt(buffer);
            AppLog.debug("InternalSettings", "License key: " + maskKey(licenseKey));
        }
        else
        {
            licenseKey = "";
        }


        buffer = sharedPrefs.getString("apiKey",  "");
        if (buffer != null && !buffer.equals(""))
        {
            apiKey = StringCrypto.decrypt(buffer);
            AppLog.debug("InternalSettings", "API key: " + maskKey(apiKey));
        }
        else
        {
            apiKey = "";
        }


        buffer = sharedPrefs.getString("apiURL", "");
        if (buffer != null && !buffer.equals(""))
        {
            apiURL = StringCrypto.decrypt(buffer);
            AppLog.debug("InternalSettings", "API url: " + apiURL);
        }
        else
        {
            apiURL = "";
        }

        buffer = sharedPrefs.getString("probeURL", "");
        if (buffer != null && !buffer.equals(""))
        {
            probeURL = StringCrypto.decrypt(buffer);
            AppLog.debug("InternalSettings", "PROBE url: " + probeURL);
        }
        else
        {
            probeURL = "";
        }


        // validateKey ends up true only when neither key is set, because isValidKey accepts any
        // non-empty string. Example: an empty licence key and a set API key give apiKeyValid true
        // and validateKey false.
        boolean licenceKeyValid = !licenseKey.isEmpty() ? isValidKey(licenseKey) : false;
        boolean apiKeyValid = !apiKey.isEmpty() ? isValidKey(apiKey) : false;
        validateKey = !(licenceKeyValid || apiKeyValid);

        AppLog.debug("InternalSettings", "API key (" + maskKey(apiKey) + ") is valid: " + apiKeyValid);
        AppLog.debug("InternalSettings", "License key (" + maskKey(licenseKey) + ") is valid: " + licenceKeyValid);
        AppLog.debug("InternalSettings", "Validate key: " + validateKey);


        // This method only turns AppLog debug mode on; a false debugMode leaves AppLog as it is.
        if (debugMode)
        {
            AppLog.enableDebugMode();
        }

        // packageName comes from the Context given to the constructor, so this branch depends on
        // the host app, not on any stored value.
        if (customEndpointPackages.contains(packageName) == true) {
            AppLog.debug("InternalSettings", "useDefaultEndpoints:" + false);
            normalizeEndpoints(true);
        }


        AppLog.debug("InternalSettings", "API key is: " + maskKey(getActiveKey()));
        AppLog.debug("InternalSettings", this.toString());
    }

    /**
     * Without a true settingsChanged flag, only run_in_background is written. Any key this method
     * writes that is absent from the bundle is stored with its listed default, so a partial bundle
     * resets the rest. The final loadSettings refreshes memory even when data is null or the write
     * failed.
     */
    public void updateSettingsFromBundle(Bundle data) {
        SharedPreferences sharedPrefs = PrefsUtils.getTrafficPrefs(serviceContext);

        if (data != null) {

            try {
                PrefsUtils.prefsLock.lock();
                SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();

                boolean changedSettings = data.getBoolean("settingsChanged", false);
                if (changedSettings) {
                    AppLog.debug("InternalSettings", "Updating settings from bundle");
                    boolean useDefaultEndpoints = data.getBoolean("useDefaultEndpoints", false);
                    AppLog.debug("InternalSettings", "useDefaultEndpoints:" + useDefaultEndpoints);
                    // When useDefaultEndpoints is true, the stored API URL, probe URL and probe
                    // port stay as they are.
                    if (useDefaultEndpoints == false) {
                        // The true flag makes putStringSettingDecrypted encrypt any non-default
                        // value, matching the decrypt step in loadSettings.
                        putStringSettingDecrypted(sharedPrefsEditor, data, "apiURL", "", true);
                        putStringSettingDecrypted(sharedPrefsEditor, data, "probeURL", "", true);
                        putIntSetting(sharedPrefsEditor, data, "probePort", 4500);
                    }

                    putStringSettingDecrypted(sharedPrefsEditor, data, "licenseKey", "", true);
                    putStringSettingDecrypted(sharedPrefsEditor, data, "apiKey", "", true);
                    putBooleanSetting(sharedPrefsEditor, data, "showNotification", false);
                    putBooleanSetting(sharedPrefsEditor, data, "extendedNotification", false);
                    putIntSetting(sharedPrefsEditor, data, "hud", 0);
                    putBooleanSetting(sharedPrefsEditor, data, "debugMode", false);
                    putBooleanSetting(sharedPrefsEditor, data, "monitoringEnabled", false);
                    putBooleanSetting(sharedPrefsEditor, data, "rapidSending", false);
                    putIntSetting(sharedPrefsEditor, data, "rapidSendingInterval", 2 * 60 * 1000);
                    putBooleanSetting(sharedPrefsEditor, data, "bandwidthStatistics", false);
                    putIntSetting(sharedPrefsEditor, data, "notificationIcon", -1);
                    putStringSetting(sharedPrefsEditor, data, "notificationTitle", "Example App");
                    putStringSetting(sharedPrefsEditor, data, "settingsActivity", null);
                    putBooleanSetting(sharedPrefsEditor, data, "useAIDL", false);
                    putIntSetting(sharedPrefsEditor, data, "notificationType", 0);
                    putBooleanSetting(sharedPrefsEditor, data, "saveToDb", false);
                    putBooleanSetting(sharedPrefsEditor, data, "useDefaultEndpoints", false);
                    putBooleanSetting(sharedPrefsEditor, data, "blacklisted", false);
                    putBooleanSetting(sharedPrefsEditor, data, "localMode", false);
                    putBooleanSetting(sharedPrefsEditor, data, "collectRadioData", true);
                    putBooleanSetting(sharedPrefsEditor, data, "saveExceptions", false);
                    putBooleanSetting(sharedPrefsEditor, data, "saveTrafficSamples", true);
                    putIntSetting(sharedPrefsEditor, data, "dbMaxAge", 7 * 24 * 60 * 60 * 1000);
                    putIntSetting(sharedPrefsEditor, data, "dbMaxSize", 50 * 1000 * 1000);
                    putBooleanSetting(sharedPrefsEditor, data, "ticketsEnabled", false);
                    putBooleanSetting(sharedPrefsEditor, data, "logRadios", false);

                    putBooleanSetting(sharedPrefsEditor, data, "aggressiveMode", false);
                    // The new start time comes from the bundle and the previous one from the
                    // store, not from the queued editor. Example: stored 1000 and bundle 2000 with
                    // aggressiveMode true stores 2000 and the bundle's duration; a bundle value of
                    // 500 or -1 keeps both stored values.
                    boolean aggressiveMode = data.getBoolean("aggressiveMode", false);
                    long aggressiveModeEnabledOn = data.getLong("aggressiveModeEnabledOn", -1);
                    long aggressiveModeDuration = data.getLong("aggressiveModeDuration", -1);
                    long aggressiveModeEnabledOnPrev = sharedPrefs.getLong("aggressiveModeEnabledOn", -1);
                    //Updating only if aggressive mode is enabled and the new start time is later than the stored one
                    if (aggressiveMode && aggressiveModeEnabledOn > aggressiveModeEnabledOnPrev) {
                        sharedPrefsEditor.putLong("aggressiveModeEnabledOn", aggressiveModeEnabledOn);
                        sharedPrefsEditor.putLong("aggressiveModeDuration", aggressiveModeDuration);
                    }



                    // With actionUpdateSettings, the intervals, thresholds and omit list also
                    // reach the statics at once. Otherwise they are only written, with these
                    // defaults, and reach memory through the final loadSettings.
                    if (data.containsKey("actionUpdateSettings")) {
                        applySettingsFromBundle(data, sharedPrefsEditor);
                    } else {
                        putIntSetting(sharedPrefsEditor, data, "radioSamplingFrequency", 1000);
                        putIntSetting(sharedPrefsEditor, data, "locationUpdateFrequency", 2 * 60 * 1000);
                        putIntSetting(sharedPrefsEditor, data, "reportSendingFrequencyCell", 1000 * 60 * 60);
                        putIntSetting(sharedPrefsEditor, data, "reportSendingFrequencyWifi", 1000 * 60 * 60);
                        putIntSetting(sharedPrefsEditor, data, "sessionReportPacketsThreshold", 10);
                        putBooleanSetting(sharedPrefsEditor, data, "saveTrafficSamples", false);
                        putBooleanSetting(sharedPrefsEditor, data, "saveProbeSamples", false);
                        putBooleanSetting(sharedPrefsEditor, data, "saveEchoSamples", false);
                        putBooleanSetting(sharedPrefsEditor, data, "gnss", true);
                        putBooleanSetting(sharedPrefsEditor, data, "saveActiveAppData", true);
                        putBooleanSetting(sharedPrefsEditor, data, "saveAppUsageData", true);
                        putBooleanSetting(sharedPrefsEditor, data, "reportUnregisteredCells", false);
                    }
                    // The omit list is written only when the bundle carries a non-null list, so an
                    // absent list keeps the stored entries.
                    putDatasets(data, sharedPrefsEditor);
                }

                //run_in_background is written even when settingsChanged is not set
                putBooleanSetting(sharedPrefsEditor, data, "run_in_background", false);


                // The commit runs under the lock and before loadSettings, so the reload sees every
                // value written above. An exception anywhere in the block skips the commit and is
                // swallowed.
                sharedPrefsEditor.commit();
            } catch (Exception e) {
            }
            finally {
                PrefsUtils.prefsLock.unlock();
            }

        }

        loadSettings(sharedPrefs);
    }

    /**
     * Acts only when the bundle has a settings key. The statics change at once through
     * applySettingsFromBundle, and apply then persists asynchronously without taking prefsLock.
     */
    public static void updateSettings(Bundle data, Context context) {
        AppLog.debug("InternalSettings", "Updating settings");
        if (data != null && data.containsKey("settings")) {
            SharedPreferences.Editor sharedPrefsEditor = PrefsUtils.getTrafficPrefs(context).edit();
            applySettingsFromBundle(data, sharedPrefsEditor);
            sharedPrefsEditor.apply();
        }
    }

    /**
     * Each value is written to the editor and copied into its static using the same bundle lookup
     * and default, so memory matches what will be stored. The caller must commit or apply the
     * editor. Example: a bundle without radioSamplingFrequency sets both the stored value and the
     * static to 1000.
     */
    public static void applySettingsFromBundle(Bundle data, SharedPreferences.Editor editor) {
        putIntSetting(editor, data, "locationUpdateFrequency", 2 * 60 * 1000);
        locationUpdateFrequency = data.getInt("locationUpdateFrequency", 2 * 60 * 1000);
        putIntSetting(editor, data, "radioSamplingFrequency", 1000);
        radioSamplingFrequency = data.getInt("radioSamplingFrequency", 1000);
        putIntSetting(editor, data, "reportSendingFrequencyWifi", 1000 * 60 * 60);
        putIntSetting(editor, data, "reportSendingFrequencyCell", 1000 * 60 * 60);
        reportSendingFrequencyCell = data.getInt("reportSendingFrequencyCell", 1000 * 60 * 60);
        reportSendingFrequencyWifi = data.getInt("reportSendingFrequencyWifi", 1000 * 60 * 60);
        putIntSetting(editor, data, "sessionReportPacketsThreshold", 10);
        sessionReportPacketsThreshold = data.getInt("sessionReportPacketsThreshold", 10);
        putIntSetting(editor, data, "sessionReportBytesThreshold", 10000);
        sessionReportBytesThreshold = data.getInt("sessionReportBytesThreshold", 10000);
        putDatasets(data, editor);
    }

    /**
     * A key missing from the bundle is written with defaultValue rather than skipped, which is why
     * callers pass the same defaults that loadSettings uses.
     */
    public static void putIntSetting(SharedPreferences.Editor editor, Bundle data, String setting, int defaultValue) {
        editor.putInt(setting, data.getInt(setting, defaultValue));
    }
    public static void putBooleanSetting(SharedPreferences.Editor editor, Bundle data, String setting, boolean defaultValue) {
        editor.putBoolean(setting, data.getBoolean(setting, defaultValue));
    }


    /**
     * A missing key or a null list leaves both the static and the stored entries unchanged.
     * Otherwise the static takes the list and putDatasetsToOmit stores it.
     */
    public static void putDatasets(Bundle data, SharedPreferences.Editor editor) {
        if (data.containsKey("datasetsToOmit")) {
            ArrayList datasetsToOmit =data.getStringArrayList("datasetsToOmit");
            if (datasetsToOmit != null) {
                InternalSettings.datasetsToOmit = datasetsToOmit;
                putDatasetsToOmit(editor, data.getStringArrayList("datasetsToOmit"));
            }
        }
    }

    /**
     * Plain variant: the value, or defValue when the key is missing, is stored without encryption.
     */
    public static void putStringSetting(SharedPreferences.Editor editor, Bundle settings, String name, String defValue) {
        putStringSettingDecrypted(editor, settings, name, defValue, false);
    }




    /**
     * Stores the list as datasetToOmit0, datasetToOmit1 and so on, then removes stored indices
     * from the new size upward until the first gap, so readDatasetsToOmit reads back exactly the
     * new list. Example: three stored entries and a new list of one write index 0 and remove 1 and
     * 2. An empty list removes every entry, so the next load sees null.
     */
    public static void putDatasetsToOmit(SharedPreferences.Editor editor, ArrayList datasetsToOmit) {

            for (int i = 0; i< datasetsToOmit.size(); i++) {
                editor.putString("datasetToOmit" + i, (String)datasetsToOmit.get(i));
            }
            SharedPreferences storedPrefs = PrefsUtils.getTrafficPrefs();
            if (storedPrefs != null) {
                // contains checks the committed store, not the pending editor. When
                // getTrafficPrefs() returns null, no old entries are removed.
                for (int i = datasetsToOmit.size(); storedPrefs.contains("datasetToOmit" + i); i++) {
                    editor.remove("datasetToOmit" + i);
                }
            }

    }


    /**
     * Returns null rather than an empty list when index 0 is absent, and loadSettings relies on
     * that null to fall back to the individual flags. The scan stops at the first missing index,
     * so entries after a gap are ignored.
     */
    public final ArrayList readDatasetsToOmit(SharedPreferences sharedPrefs) {
        ArrayList result = null;
        int i = 0;

        while (sharedPrefs.contains("datasetToOmit"+ i)) {
            if (result == null) {
                result = new ArrayList();
            }
            result.add(sharedPrefs.getString("datasetToOmit"+i, ""));
            i++;

        }

        return result;

    }


    /**
     * When decrypt is true, any value other than defValue goes through StringCrypto.encrypt before
     * it is stored. The default, typically the empty string, is stored as it is, so loadSettings
     * treats it as unset.
     */
    public static void putStringSettingDecrypted(SharedPreferences.Editor editor, Bundle settings, String name, String defValue, boolean decrypt) {
        String value = settings.getString(name, defValue);
        if (decrypt && !value.equals(defValue)) {
            value = StringCrypto.encrypt(value);
        }

        editor.putString(name, value);
    }
    /**
     * The static changes first and stays changed even if the write throws, because the exception
     * is swallowed. apply persists asynchronously while prefsLock is held.
     */
    public void setMonitoringEnabled(boolean enabled) {
        monitoringEnabled = enabled;
        try {
            PrefsUtils.prefsLock.lock();
            SharedPreferences sharedPrefs = PrefsUtils.getTrafficPrefs(serviceContext);
            sharedPrefs.edit().putBoolean("monitoringEnabled", monitoringEnabled).apply();
        }
        catch (Exception e) {
        }
        finally {
            PrefsUtils.prefsLock.unlock();
        }
    }

    /**
     * Uses the getTrafficPrefs overload without a Context, which may return null. The static is
     * updated either way, but only a non-null store is written. Returns its argument.
     */
    public static boolean setBlacklisted(boolean value) {
        blacklisted = value;
        SharedPreferences sharedPrefs = PrefsUtils.getTrafficPrefs();
        if (sharedPrefs != null) {
            saveBlacklisted(value, sharedPrefs);
        }

        return value;
    }

    /**
     * Commits synchronously. Any exception is logged and the method still returns value, so the
     * result does not show whether the write succeeded.
     */
    public static boolean saveBlacklisted(boolean value, SharedPreferences sharedPrefs) {
        try {
            sharedPrefs.edit().putBoolean("blacklisted", value).commit();
            return value;
        }
        catch (Exception e) {
            AppLog.error("InternalSettings", e.toString());
            return value;
        }
    }


    /**
     * An absent actionBlacklist key reads as false and clears the flag. If reading the bundle or
     * getting the preferences throws, the method returns false and the static keeps its earlier
     * value.
     */
    public static boolean setBlacklistedFromBundle(Context context, Bundle data) {
        boolean blacklistRequested;
        try {
            blacklistRequested = data.getBoolean("actionBlacklist", false);
            AppLog.debug("InternalSettings", "Setting blacklisted status: " + blacklistRequested);
            SharedPreferences sharedPrefs = PrefsUtils.getTrafficPrefs(context);
            blacklisted = blacklistRequested;
            saveBlacklisted(blacklisted, sharedPrefs);

        }
        catch (Exception e) {
            blacklistRequested = false;
            AppLog.error("InternalSettings", e.toString());
        }
        return blacklistRequested;
    }


    /**
     * An empty or absent actionSetLicenceKey clears the key: the empty string is stored
     * unencrypted, which loadSettings reads as unset. The store holds the encrypted form and the
     * static holds the plain text.
     */
    public void setLicenceKey(Context context, Bundle data) {
        try {
            String value = data.getString("actionSetLicenceKey", "");
            boolean clear = value.isEmpty();

            SharedPreferences sharedPrefs = PrefsUtils.getTrafficPrefs(context);
            SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
            String crypted = !clear ? StringCrypto.encrypt(value) : value;
            sharedPrefsEditor.putString("licenseKey", crypted);
            sharedPrefsEditor.commit();
            licenseKey = value;

            AppLog.debug("InternalSettings", "Setting licence key: " + maskKey(licenseKey) + "(crypted: " + maskKey(crypted) + ")");

        }
        catch (Exception e) {
            AppLog.error("InternalSettings", e.toString());
        }
    }



    /**
     * Returns true only after the new values are committed and copied to the statics. The guard
     * checks the licence key already held, not the one in the bundle. Example: key k and address a
     * with an empty current licenseKey return false and write nothing, while key k with no address
     * succeeds.
     */
    public boolean setLicenceKeyAndAddress(Context context, Bundle data) {
        boolean status = false;

        AppLog.debug("InternalSettings", "setLicenceKeyAndAddress (before): " + "apikey=" + maskKey(apiKey) + ", licenceKey=" + maskKey(licenseKey) + ", apiURL=" + apiURL + ", probeURL=" + probeURL + ", probePort=" + probePort);

        try {
            String key = data.getString("actionSetLicenceKey", "");
            String endpoint = data.getString("actionSetLicenceKeyAddress", "");
            String probe = data.getString("actionSetLicenceKeyProbeAddress", "");
            int port = data.getInt("actionSetLicenceKeyProbePort", -1);

            AppLog.debug("InternalSettings", "setLicenceKeyAndAddress (set): " + "apikey=" + maskKey(key) + ", licenceKey=" + maskKey(licenseKey) + ", apiURL=" + endpoint + ", probeURL=" + probe + ", probePort=" + port);

            boolean clearKey = key.isEmpty();
            boolean clearEndpoint = endpoint.isEmpty();
            boolean probeEndpointValid = false;
            boolean probePortValid = false;

            //A custom API address is accepted only when a valid licence key is already set
            if (endpoint.isEmpty() == false && isValidKey(licenseKey) == false)
            {
                AppLog.debug("InternalSettings", "Not clearing the address and key is not valid, aborting...");
            }
            else
            {
                //Probe address and port are kept only together with an API address
                probeEndpointValid = !probe.isEmpty() && !endpoint.isEmpty();
                probePortValid = port > 0 && !endpoint.isEmpty();

                SharedPreferences sharedPrefs = PrefsUtils.getTrafficPrefs(context);
                SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
                sharedPrefsEditor.putString("licenseKey", clearKey? "" : StringCrypto.encrypt(key));
                sharedPrefsEditor.putString("apiURL", clearEndpoint ? "" : StringCrypto.encrypt(endpoint));
                // Removing the keys instead of storing blanks lets loadSettings fall back to its
                // defaults of an empty probe URL and port 4500, which the statics below mirror;
                // for example, port -1 ends up as 4500.
                if (probeEndpointValid) {
                    sharedPrefsEditor.putString("probeURL", StringCrypto.encrypt(probe));
                }
                else {
                    sharedPrefsEditor.remove("probeURL");
                }

                if (probePortValid) {
                    sharedPrefsEditor.putInt("probePort", port);
                }
                else {
                    sharedPrefsEditor.remove("probePort");
                }

                sharedPrefsEditor.commit();
                apiURL = clearEndpoint ? "" : endpoint;
                licenseKey = clearKey ? "" : key;
                probeURL = probeEndpointValid ? probe : "";
                probePort = probePortValid ? port : 4500;
                AppLog.debug("InternalSettings", "setLicenceKeyAndAddress (after): " + "apikey=" + maskKey(apiKey) + ", licenceKey=" + maskKey(licenseKey) + ", apiURL=" + apiURL + ", probeURL=" + probeURL + ", probePort=" + probePort);
                status = true;
            }
        }
        catch (Exception e) {
            AppLog.error("InternalSettings", e.toString());
        }

        return status;
    }

    public String getApiUrlValue() {
        return apiURL;
    }
    public String getProbeUrl() {
        return probeURL;
    }
    public static boolean isBlacklisted() {
        return blacklisted;
    }
    /**
     * True when either the stored flag or the in-memory flag is set. A failed read counts as not
     * stored, so the result then rests on the static alone.
     */
    public static boolean isBlacklistedStored(Context context) {
        boolean stored = false;
        try {
            SharedPreferences sharedPrefs = PrefsUtils.getTrafficPrefs(context);
            stored = sharedPrefs.getBoolean("blacklisted", false);

        }
        catch (Exception e) {
        }
        return stored || blacklisted ? true : false;

    }
    public boolean isRapidSending() {
        return rapidSending;
    }
    public boolean isSaveToDb() {
        return saveToDb;
    }
    public static String getApiUrl() {
        return apiURL;
    }
    public static boolean isMonitoringEnabled() {
        return monitoringEnabled;
    }
    public int getRapidSendingInterval() {
        return rapidSendingInterval;
    }
    public boolean isReportWifi() {
        return reportWifi;
    }
    public static int getDatabaseAgeLimit() {
        return databaseAgeLimit;
    }
    public static int getDatabaseSizeLimit() {
        return databaseSizeLimit;
    }
    public static boolean isShowNotification() {
        return showNotification;
    }
    public static int getHudPlacement() {
        return hudPlacement;
    }
    public static boolean isSaveProbeSamples() {
        return saveProbeSamples;
    }

    /**
     * Puts the in-memory state back to the non-aggressive intervals, 1000 and 120,000, and
     * persists it; aggressiveModeDuration is saved as it stands.
     */
    public static void disableAggressiveMode(Context context) {
        aggressiveMode = false;
        aggressiveModeEnabledOn = -1;
        radioSamplingFrequency = 1000;
        locationUpdateFrequency = 2 * 60 * 1000;
        AppLog.debug("InternalSettings","Aggressive mode disabled: radioSamplingFrequency: " + radioSamplingFrequency + ", locationUpdateFrequency: " + locationUpdateFrequency);
        saveAggressiveMode(context);
    }

    public static void enableAggressiveModeNow(Context context) {
        enableAggressiveMode(context, MonitorClock.now());
    }

    /**
     * A non-positive enabledOn is replaced by the current clock value, so callers may pass 0 or -1
     * to mean now. Both intervals become 10,000, as in the aggressive branch of loadSettings.
     */
    public static void enableAggressiveMode(Context context, long enabledOn) {
        aggressiveMode = true;
        aggressiveModeEnabledOn = (enabledOn <= 0) ? MonitorClock.now() : enabledOn;
        radioSamplingFrequency = 1000 * 10;
        locationUpdateFrequency = 1000 * 10;
        AppLog.debug("InternalSettings","Aggressive mode enabled: radioSamplingFrequency: " + radioSamplingFrequency + ", locationUpdateFrequency: " + locationUpdateFrequency);
        saveAggressiveMode(context);
    }
    /**
     * Writes the three aggressive-mode keys in one edit, so loadSettings reads a consistent set.
     * With a null Context it uses the getTrafficPrefs overload without one. apply is asynchronous,
     * and failures are only logged.
     */
    public static void saveAggressiveMode(Context context) {
        try {
            SharedPreferences sharedPrefs = context != null ? PrefsUtils.getTrafficPrefs(context) : PrefsUtils.getTrafficPrefs();
            PrefsUtils.prefsLock.lock();
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putBoolean("aggressiveMode", InternalSettings.aggressiveMode);
            editor.putLong("aggressiveModeEnabledOn", InternalSettings.aggressiveModeEnabledOn);
            editor.putLong("aggressiveModeDuration", InternalSettings.aggressiveModeDuration);
            editor.apply();
            AppLog.debug("InternalSettings", "Aggressive mode state saved: " + "aggressiveMode: " + InternalSettings.aggressiveMode + ", aggressiveModeEnabledOn: " + InternalSettings.aggressiveModeEnabledOn);
        }
        catch (Exception e) {
            AppLog.error("InternalSettings", "Failed to save aggressive mode state: aggressiveMode: " + InternalSettings.aggressiveMode + ", aggressiveModeEnabledOn: " + InternalSettings.aggressiveModeEnabledOn + "\n\n" + e.toString());

        }
        finally {
            PrefsUtils.prefsLock.unlock();
        }
    }

    public static boolean isLogRadios() {
        return logRadios;
    }

    /**
     * A positive duration starts aggressive mode now with that duration; zero or a negative value
     * turns it off and resets the start time and duration to -1. Example: 600000 sets enabledOn to
     * the current clock value and both intervals to 10,000.
     */
    public static void setAggressiveMode(Context context, long duration) {
        AppLog.debug("InternalSettings", "setAggressiveMode: " + duration);
        if (duration > 0) {
            aggressiveModeDuration = duration;
            aggressiveMode = true;
            aggressiveModeEnabledOn = MonitorClock.now();
            radioSamplingFrequency = 1000 * 10;
            locationUpdateFrequency = 1000 * 10;
        }
        else {
            aggressiveMode = false;
            aggressiveModeEnabledOn = -1;
            aggressiveModeDuration = -1;
            radioSamplingFrequency = 1000;
            locationUpdateFrequency = 2 * 60 * 1000;
        }

        AppLog.debug("InternalSettings","aggressiveMode status, " + "enabled: " + aggressiveMode + ", enabledOn: " + aggressiveModeEnabledOn + ", duration: " + aggressiveModeDuration + ", radioSamplingFrequency: " + radioSamplingFrequency + ", locationUpdateFrequency: " + locationUpdateFrequency);
        saveAggressiveMode(context);
    }

    /**
     * Radio dataset names also need collectRadioData, and any name is refused when the omit list
     * contains it. Example: radio_lte with collectRadioData false returns false, while gnss with
     * no stored list returns true.
     */
    public static boolean isDatasetAllowed(String name) {
        boolean allow = true;
        switch (name) {
            case "radio_gsm":
            case "radio_wcdma":
            case "radio_wifi":
            case "radio_lte":
            case "radio_nr":
                allow = collectRadioData;
                break;
        }


        return allow && (datasetsToOmit == null || datasetsToOmit.contains(name) == false);
    }

    /**
     * The licence key is returned whenever it is non-empty; otherwise the API key is returned,
     * which may itself be empty.
     */
    public static String getActiveKey() {
        AppLog.debug("InternalSettings", "Api key: " + maskKey(apiKey) + ", licence key: " + maskKey(licenseKey) + " "+ licenseKey.isEmpty());
        return licenseKey.isEmpty() ? apiKey : licenseKey;
    }


    /**
     * Accepts any non-null, non-empty string; the content is not inspected.
     */
    public final boolean isValidKey(String key) {
        return (key != null && !key.isEmpty());
    }

    public final void normalizeEndpoints(boolean isCustomEndpoint) {
        if (apiURL.isEmpty()) apiURL = "";
        if (probeURL.isEmpty()) probeURL = "";
        if (apiKey.isEmpty() && isCustomEndpoint == true) apiKey = "";
    }


    /**
     * Keys go through maskKey, while URLs, optional strings and the other settings are printed as
     * they are held in memory.
     */
    @Override
    public String toString() {
        return "InternalSettings{" +
                "apiURL='" + apiURL + '\'' +
                ", probeURL='" + probeURL + '\'' +
                ", apiKey='" + maskKey(apiKey) + '\'' +
                ", probePort=" + probePort +
                ", monitoringEnabled=" + monitoringEnabled +
                ", licenseKey='" + maskKey(licenseKey) + '\'' +
                ", blacklisted=" + blacklisted +
                ", isJobService=" + isJobService +
                ", optional1='" + optional1 + '\'' +
                ", optional2='" + optional2 + '\'' +
                ", optional3='" + optional3 + '\'' +
                ", datasetsToOmit=" + datasetsToOmit +
                ", debugMode=" + debugMode +
                ", showNotification=" + showNotification +
                ", extendedNotification=" + extendedNotification +
                ", hudPlacement=" + hudPlacement +
                ", saveTrafficSamples=" + saveTrafficSamples +
                ", saveProbeSamples=" + saveProbeSamples +
                ", saveEchoSamples=" + saveEchoSamples +
                ", saveActiveAppData=" + saveActiveAppData +
                ", saveAppUsageData=" + saveAppUsageData +
                ", gnss=" + gnss +
                ", reportDevice=" + reportDevice +
                ", reportHostApplication=" + reportHostApplication +
                ", reportSimCard=" + reportSimCard +
                ", serviceMode='" + serviceMode + '\'' +
                ", serviceContext=" + serviceContext +
                ", serviceEnabled=" + serviceEnabled +
                ", rapidSending=" + rapidSending +
                ", bandwidthStatsEnabled=" + bandwidthStatsEnabled +
                ", notificationIcon=" + notificationIcon +
                ", notificationTitle='" + notificationTitle + '\'' +
                ", notificationType=" + notificationType +
                ", settingsClass='" + settingsActivity + '\'' +
                ", rapidSendingInterval=" + rapidSendingInterval +
                ", saveToDb=" + saveToDb +
                ", reportAllRadios=" + reportAllRadios +
                ", keepAwake=" + keepAwake +
                ", useAIDL=" + useAIDL +
                ", deviceId=" + deviceId +
                ", hostApplicationId=" + hostApplicationId +
                ", locationUpdateFrequency=" + locationUpdateFrequency +
                ", radioSamplingFrequency=" + radioSamplingFrequency +
                ", aggressiveMode=" + aggressiveMode +
                ", aggressiveModeEnabledOn=" + aggressiveModeEnabledOn +
                ", ticketsEnabled=" + ticketsEnabled +
                ", packageName='" + packageName + '\'' +
                ", reportUnregisteredCells=" + reportUnregisteredCells +
                ", databaseAgeLimit=" + databaseAgeLimit +
                ", databaseSizeLimit=" + databaseSizeLimit +
                ", collectRadioData=" + collectRadioData +
                ", localMode=" + localMode +
                '}';
    }

}
