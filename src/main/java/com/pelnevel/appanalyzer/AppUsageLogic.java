package com.pelnevel.appanalyzer;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.RemoteException;
import android.util.LongSparseArray;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import unnamed.AppLog;
import unnamed.MonitorClock;
import unnamed.PelnevelUtils;

/**
 * NetworkStatsManager exists only from API 23, hence the minimum level. This class reads per-UID
 * traffic totals and reports them at most once per interval, checked at session end.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class AppUsageLogic implements InternalListener {
    public NetworkStatsManager networkStatsManager = null;
    public PackageManager packageManager = null;
    public AppOpsManager appOpsManager = null;
    public long lastTotalReportTime;
    public LongSparseArray usageCache;
    public LongSparseArray usageByUid;
    public int lastUid = -1;
    public Deque pendingTotals;
    public long lastUsageTime = 0;
    public boolean reportPending = false;
    public int installationNumber = -1;
    public int lastSessionId = -1;
    public boolean usageAccessGranted;
    public String ownPackageName = "";
    public Reporter reporter;
    public SharedPreferences prefs;
    public boolean queryAllPackagesAllowed;

    /* Special and system UIDs that are not resolved to an installed application */
    public final int[] systemUids = new int[] {
            NetworkStats.Bucket.UID_TETHERING,
            NetworkStats.Bucket.UID_REMOVED,
            android.net.TrafficStats.UNSUPPORTED,
            android.os.Process.ROOT_UID,
            android.os.Process.SYSTEM_UID,
            android.os.Process.PHONE_UID,
            android.os.Process.BLUETOOTH_UID,
            android.os.Process.SHELL_UID,
    };

    public AppUsageLogic(Context context, Reporter reporter, SharedPreferences prefs) {
        this.prefs = prefs;
        this.reporter = reporter;
        this.usageCache = new LongSparseArray();

        networkStatsManager = context.getSystemService(NetworkStatsManager.class);
        packageManager = context.getPackageManager();
        appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ownPackageName = context.getPackageName();
        usageAccessGranted = checkUsageAccess();
        // The QUERY_ALL_PACKAGES permission applies only from API 30. Earlier versions therefore
        // count as allowed.
        queryAllPackagesAllowed = Build.VERSION.SDK_INT < Build.VERSION_CODES.R || ContextCompat.checkSelfPermission(context, Manifest.permission.QUERY_ALL_PACKAGES) == PackageManager.PERMISSION_GRANTED;

        this.usageByUid = new LongSparseArray();
        this.installationNumber = PelnevelUtils.getInstallationNumber();
        this.pendingTotals = new ArrayDeque();
        // The stored time is in seconds, the same unit sendTotalUsageReportIfDue saves. The
        // default of 0 makes the first check due.
        this.lastTotalReportTime = prefs.getLong("totalUsageReportCreatedOn", 0);
    }

    /**
     * Appends one AppUsageTotal per UID for a single transport to list and returns that same list.
     * Buckets that share a UID are summed into one row.
     */
    public final List collectUsage(List list, long wallclockTimestamp, long clockTimestamp, int transport) {
        long endTime = wallclockTimestamp / 1000;
        // The map is local to this call, so one UID gives one row per transport. Cellular and
        // Wi-Fi rows stay separate in the shared list.
        LongSparseArray totals = new LongSparseArray();
        String appName = "";
        String packageName = "";
        String networkType = "unknown";

        try {
            NetworkStats networkHistoryOfAllApps = networkStatsManager.querySummary(transport, null, 0, endTime);
            do {
                NetworkStats.Bucket totals0 = new NetworkStats.Bucket();
                networkHistoryOfAllApps.getNextBucket(totals0);

                int uid = totals0.getUid();
                long packetsSend = totals0.getTxPackets();
                long packetsReceived = totals0.getRxPackets();
                long bytesSend = totals0.getTxBytes();
                long bytesReceived = totals0.getRxBytes();
                AppUsageTotal total = (AppUsageTotal) totals.get(uid);
                if (total == null) {
                    // Reset for each new UID so that a system UID gets an empty label instead of
                    // the previous app's label.
                    appName = "";
                    if (!isSystemUid(uid)) {
                        packageName = packageNameForUid(uid);
                        appName = resolveAppLabel(packageName, uid);
                    } else {
                        packageName = systemUidName(uid);
                    }
                    networkType = networkTypeName(transport);
                    AppUsageTotal usage = new AppUsageTotal(installationNumber, wallclockTimestamp, clockTimestamp, appName, packageName, bytesReceived, packetsReceived, bytesSend, packetsSend, networkType);
                    usage.uid = uid;
                    totals.put(uid, usage);
                    list.add(usage);
                } else {
                    total.accumulate(bytesReceived, packetsReceived, bytesSend, packetsSend);
                }
            } while (networkHistoryOfAllApps.hasNextBucket());
        } catch (RemoteException e) {
            AppLog.error("AppUsageLogic", e.toString());
        } catch (SecurityException e2) {
            AppLog.error("AppUsageLogic", e2.toString());
            usageAccessGranted = false;
        }
        return list;
    }

    public final void sendTotalUsageReportIfDue() {
        long wallclockTimestamp = MonitorClock.wallclockTime();
        long ts = wallclockTimestamp / 1000;
        if (ts - lastTotalReportTime < 60 * 60 * 24 * 1000) {
            return;
        }

        /* Save current time as last total usage report creation time */
        try {
            prefs.edit().putLong("totalUsageReportCreatedOn", ts).apply();
        } catch (Exception failedToSave) {
            AppLog.warn("AppUsageLogic", "Couldn't save total usage creation time");
        }
        lastTotalReportTime = ts;

        List totals = new ArrayList();
        long clockTimestamp = MonitorClock.monotonicTime();
        // Both transports go into one list and one report. The same UID can appear twice, with
        // networkType "cell" and "wifi".
        collectUsage(totals, wallclockTimestamp, clockTimestamp, NetworkCapabilities.TRANSPORT_CELLULAR);
        collectUsage(totals, wallclockTimestamp, clockTimestamp, NetworkCapabilities.TRANSPORT_WIFI);
        reporter.reportAppUsageTotal(totals);
    }

    public final String resolveAppLabel(String packageName, int uid) {
        String result = "";
        // Skips empty and "unknown" package names and UIDs that have no installed package. Those
        // UIDs would only throw NameNotFoundException.
        if (packageName != null && !packageName.isEmpty() && !packageName.equals("unknown") && uid != android.os.Process.ROOT_UID && uid != NetworkStats.Bucket.UID_TETHERING && uid != NetworkStats.Bucket.UID_REMOVED && uid != android.net.TrafficStats.UNSUPPORTED) {
            try {
                ApplicationInfo ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                result = (String) packageManager.getApplicationLabel(ai);
            } catch (PackageManager.NameNotFoundException e) {
                AppLog.warn("AppUsageLogic", "Failed to get application name for package name " + packageName + ":\n" + e.toString());
            }
        }
        return result;
    }

    public final String networkTypeName(int transportType) {
        switch (transportType) {
            case NetworkCapabilities.TRANSPORT_CELLULAR:
                return "cell";
            case NetworkCapabilities.TRANSPORT_WIFI:
                return "wifi";
            default:
                return "unknown";
        }
    }

    /**
     * Returns the first package of the UID. If there is none, it falls back to getNameForUid, then
     * to "unknown". It returns "" if PackageManager throws.
     */
    public final String packageNameForUid(int uid) {
        String result = "";
        try {
            String name = packageManager.getNameForUid(uid);
            packageManager.getNameForUid(uid);
            String [] packageNames  = packageManager.getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                AppLog.debug("AppUsageLogic", "No package name(s) found for UID " + uid);
                packageNames = new String[1];
                if (name != null && !name.isEmpty()) {
                    packageNames[0] = name;
                } else {
                    packageNames[0] = "unknown";
                }
            }
            // When several packages share a UID, only the first listed one is reported.
            result = packageNames[0];
        } catch (Exception e) {
            AppLog.warn("AppUsageLogic", "Failed to get package name for uid " + uid + ":\n" + e.toString());
        }
        return result;
    }

    /**
     * Covers exactly the entries in systemUids. Any other UID gives "".
     */
    public final String systemUidName(int uid) {
        String result = "";
        switch (uid) {
            case NetworkStats.Bucket.UID_TETHERING: {
                result = "tethering";
            } break;
            case NetworkStats.Bucket.UID_REMOVED: {
                result = "removed";
            } break;
            case android.net.TrafficStats.UNSUPPORTED: {
                result = "all";
            } break;
            case android.os.Process.SYSTEM_UID: {
                result = "system";
            } break;
            case android.os.Process.BLUETOOTH_UID: {
                result = "bluetooth";
            } break;
            case android.os.Process.SHELL_UID: {
                result = "shell";
            } break;
            case android.os.Process.ROOT_UID: {
                result = "root";
            } break;
            case android.os.Process.PHONE_UID: {
                result = "phone";
            } break;
        }
        return result;
    }

    /**
     * Granted only when QUERY_ALL_PACKAGES is allowed and the usage-stats op is MODE_ALLOWED.
     * MODE_DEFAULT counts as not granted.
     */
    public final boolean checkUsageAccess() {
        if (!queryAllPackagesAllowed) {
            return false;
        }
        try {
            ApplicationInfo ai = packageManager.getApplicationInfo(ownPackageName, 0);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, ai.uid, ai.packageName);
            return (mode == AppOpsManager.MODE_ALLOWED);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final boolean isSystemUid(int uid) {
        for (int i : systemUids) {
            if (i == uid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSessionEnd(Session sess, boolean sessionReportSent) {
        AppLog.debug("AppUsageLogic", "Session ended: " + sess.sessionNumber + ", report: " + sessionReportSent);
        // Runs only when usage access is held and the saveAppUsageData setting is on. The due
        // check inside limits how often the report is sent.
        if (usageAccessGranted && InternalSettings.saveAppUsageData) {
            sendTotalUsageReportIfDue();
        }
    }

    @Override
    public void onSessionStart(Session sess) {
        // Rechecked on every session start, so access granted later in system settings is picked
        // up without a restart. Revocation is caught by collectUsage instead.
        if (!usageAccessGranted) {
            usageAccessGranted = checkUsageAccess();
        }
    }
}
