/*
 * Keeps a versioned record of the host application's details in a serialized file and reports it
 * through the Reporter. The constructor first moves any file from the older location, then loads
 * the stored record and takes its ID as the current version. It compares that record with freshly
 * built details. On a difference the version is incremented, and the new record is saved and
 * reported. Otherwise the stored record is reported only when the InternalSettings flag asks for
 * it, and the flag is then cleared.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import unnamed.AppLog;
import unnamed.PelnevelUtils;

public class HostApplicationLogic {
    public static String TAG = "HostApplicationLogic";
    /**
     * The static default is 99, so the first record ever created gets ID 100; when a stored record
     * loads, its ID replaces this value.
     */
    public static int cachedVersion = 99;
    public HostApplication hostApplication;
    public SharedPreferences prefs;
    public Reporter listener;
    public String filePath;
    public HostApplicationLogic(Context context, Reporter reporter) {
        listener = reporter;
        filePath = context.getFilesDir() + "/pelnevel_qoe_monitor/data/HostApplication.bin";
        migrateLegacyFile(context);
        try {
            // A read failure is logged and leaves hostApplication null, as does a null result
            // whose toString then throws; updateIfChanged treats null as a change.
            hostApplication = (HostApplication) PelnevelUtils.readObjectFromFile(filePath);
            AppLog.d(TAG,hostApplication.toString());
        } catch (Exception e) {
            AppLog.w(TAG,e.toString());
        }

        if(hostApplication != null) {
            cachedVersion = hostApplication.getHostApplicationId();
        } else {
            AppLog.w(TAG,"HostApplication was null");
        }
        prefs = PelnevelUtils.getTrafficPrefs(context);
        boolean changed = updateIfChanged(context);

        if(!changed && InternalSettings.isReportHostApplication()) {
            reporter.reportHostActivity(hostApplication,true);
            InternalSettings.setReportHostApplication(false, context);
        }
    }


    public static int getVersion() {
        return cachedVersion;
    }

    public HostApplication getHostApplication() {
        return hostApplication;
    }

    public void save() {
        // Reports the current record without writing it to the file.
        listener.reportHostActivity(hostApplication,true);
    }

    public final void migrateLegacyFile(Context context) {
        String legacyFilePath = context.getFilesDir() + "/data/HostApplication.bin";
        File legacyFile = new File(legacyFilePath);
        File newFile = new File(filePath);

        if (legacyFile.exists() && !newFile.exists()) {
            // Read the object from the legacy file
            HostApplication legacyDevice = (HostApplication) PelnevelUtils.readObjectFromFile(legacyFilePath);
            if (legacyDevice != null) {
                // Write the object to the new file location
                PelnevelUtils.writeObjectToFile(legacyDevice, filePath);
            }
            // Delete the old file
            legacyFile.delete();
        } else if (legacyFile.exists()) {
            // If new file exists already, just delete the legacy file
            legacyFile.delete();
        }
    }

    public boolean updateIfChanged(Context context) {
        HostApplication newApp = new HostApplication(context);
        if(hostApplication == null || !hostApplication.matches(newApp)) {
            // For example, stored ID 104 and a mismatch give the new record ID 105, and
            // cachedVersion is left at 105 for getVersion.
            newApp.setHostApplicationId(++cachedVersion);
            hostApplication = newApp;
            PelnevelUtils.writeObjectToFile(hostApplication, filePath);
            listener.reportHostActivity(hostApplication,true);
            return true;
        }

        return false;
    }
}
