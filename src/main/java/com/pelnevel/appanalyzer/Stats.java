/*
 * Process-wide traffic monitoring statistics kept in static fields of a single-constant enum,
 * loaded from and saved to SharedPreferences. initialize must run first: it loads the persisted
 * counters and speed sums and records the current interface byte counters as baselines, and until
 * then save does nothing. addSpeed accumulates speed sums and counts per network (1 constrained, 0
 * unconstrained) and direction (1 uplink, 0 downlink), which getAverageSpeed, getMeasurementCount
 * and getMeasurementStats read back. Baselines are not persisted, so reported data usage covers
 * only traffic since initialize ran in this process.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.PelnevelUtils;

public enum Stats {
    INITIALIZE;

    public static final String TAG = Stats.class.getSimpleName();

    /**
     * Stays null until initialize, and doubles as the "already initialized" flag checked by
     * initialize and save.
     */
    public static SharedPreferences preferences;

    public static long monitoringStarted;
    public static long monitoringEnded;

    public static long lastUpdate;

    public static int radioCount;
    public static int sessionCount;

    public static int constrainedDlMeasurementCount;
    public static double constrainedDlSpeedSum;
    public static int constrainedUlMeasurementCount;
    public static double constrainedUlSpeedSum;

    public static int unconstrainedDlMeasurementCount;
    public static double unconstrainedDlSpeedSum;
    public static int unconstrainedUlMeasurementCount;
    public static double unconstrainedUlSpeedSum;

    /**
     * Interface byte counters captured at initialize; getMeasurementStats subtracts them to get
     * usage since then.
     */
    public static long wifiRxBytesBaseline;
    public static long wifiTxBytesBaseline;
    public static long cellularRxBytesBaseline;
    public static long cellularTxBytesBaseline;

    public static int getSessionCount() {
        return sessionCount;
    }

    public static void addSpeed(int network, int direction, double speed) {
        // Zero or negative speeds are dropped so they never pull down the averages; any network or
        // direction value other than 0 or 1 also matches no branch and is ignored.
        if (speed <= 0)
            return;

        if (network == 1 && direction == 1) {       // Constrained network and direction is Uplink
            constrainedUlSpeedSum += speed;
            constrainedUlMeasurementCount += 1;
        }

        if (network == 1 && direction == 0) {       // Constrained network and direction is Downlink
            constrainedDlSpeedSum += speed;
            constrainedDlMeasurementCount += 1;
        }

        if (network == 0 && direction == 1) {       // Unconstrained network and direction is Uplink
            unconstrainedUlSpeedSum += speed;
            unconstrainedUlMeasurementCount += 1;
        }

        if (network == 0 && direction == 0) {       // Unconstrained network and direction is Downlink
            unconstrainedDlSpeedSum += speed;
            unconstrainedDlMeasurementCount += 1;
        }
    }

    public static double getAverageSpeed(short network, short direction) {
        double sum = 0;
        // Starting at -1 means a network or direction outside 0 and 1 leaves count untouched and
        // the method returns -1 instead of an average.
        double count = -1;

        if (network == 1 && direction == 1) {
            sum = constrainedUlSpeedSum;
            count = constrainedUlMeasurementCount;
        }

        if (network == 1 && direction == 0) {
            sum = constrainedDlSpeedSum;
            count = constrainedDlMeasurementCount;
        }

        if (network == 0 && direction == 1) {
            sum = unconstrainedUlSpeedSum;
            count = unconstrainedUlMeasurementCount;
        }

        if (network == 0 && direction == 0) {
            sum = unconstrainedDlSpeedSum;
            count = unconstrainedDlMeasurementCount;
        }

        // Example: addSpeed(1, 0, 4.0) and addSpeed(1, 0, 6.0) give sum 10.0 and count 2, so
        // getAverageSpeed(1, 0) returns 5.0; with no measurements yet, count 0 returns 0 instead
        // of dividing by zero.
        if (count > 0) {
            return sum / count;
        } else if (count == 0) {
            return 0;
        }

        return count; // <0 = no such measurement exists
    }

    public static int getMeasurementCount(short network, short direction) {
        if (network == 1 && direction == 1) {
            return constrainedUlMeasurementCount;
        }

        if (network == 1 && direction == 0) {
            return constrainedDlMeasurementCount;
        }

        if (network == 0 && direction == 1) {
            return unconstrainedUlMeasurementCount;
        }

        if (network == 0 && direction == 0) {
            return unconstrainedDlMeasurementCount;
        }

        // Same -1 convention as getAverageSpeed for a network or direction that matches no
        // counter.
        return -1;
    }

    /**
     * Method to get measurement statistics from measurement type
     * @param network 1 = Constrained Interface, 0 = Unconstrained Interface
     * @return returns the current measurement Stats object
     */
    public static MeasurementStats getMeasurementStats(int network) {
        // Uplink values use direction 1 and downlink 0; a network other than 0 or 1 yields -1 for
        // both averages and both counts.
        MeasurementStats stats = new MeasurementStats(
                network,
                getAverageSpeed((short) network, (short) 1),
                getAverageSpeed((short) network,(short) 0),
                getMeasurementCount((short) network, (short) 1),
                getMeasurementCount((short) network, (short) 0),
                PelnevelUtils.getInstallationNumber(),
                getSessionCount(),
                radioCount);

        // Usage is current counter minus baseline, e.g. a baseline of 1000 received bytes and a
        // current 1500 reports 500.
        stats.setCellDataUsage(
                InterfaceStats.getCellularRxBytes() - cellularRxBytesBaseline,
                0,
                InterfaceStats.getCellularTxBytes() - cellularTxBytesBaseline,
                0
        );

        stats.setWifiDataUsage(
                InterfaceStats.getWifiRxBytes() - wifiRxBytesBaseline,
                0,
                InterfaceStats.getWifiTxBytes() - wifiTxBytesBaseline,
                0
        );
        return stats;
    }

    /**
     * A method for initializing class
     * @param context the context to load Shared Preferences.
     *                for example getApplicationContext()
     */
    public static void initialize(Context context) {
        // Repeated calls are no-ops, so counters are not reloaded and baselines are not reset
        // after the first call.
        if(preferences == null) {
            preferences = context.getSharedPreferences("PelnevelTrafficMonitorStatsPrefs", Context.MODE_PRIVATE);
            monitoringStarted = preferences.getLong("monitoringStarted", 0);
            monitoringEnded = preferences.getLong("monitoringEnded", 0);

            lastUpdate = preferences.getLong("lastUpdate", 0);
            // The keys here must match those in save exactly, including the "MeasurementsCount"
            // spelling that differs from the field names.
            constrainedUlMeasurementCount = preferences.getInt("constrainedUlMeasurementsCount", 0);
            constrainedDlMeasurementCount = preferences.getInt("constrainedDlMeasurementsCount", 0);
            // Speed sums are stored as the raw long bits of the double, since SharedPreferences
            // has no double type; a missing key gives bits 0, which is 0.0.
            constrainedDlSpeedSum = Double.longBitsToDouble(preferences.getLong("constrainedDlSpeedSum", 0));
            constrainedUlSpeedSum = Double.longBitsToDouble(preferences.getLong("constrainedUlSpeedSum", 0));

            unconstrainedUlMeasurementCount = preferences.getInt("unconstrainedUlMeasurementsCount", 0);
            unconstrainedDlMeasurementCount = preferences.getInt("unconstrainedDlMeasurementsCount", 0);
            unconstrainedDlSpeedSum = Double.longBitsToDouble(preferences.getLong("unconstrainedDlSpeedSum", 0));
            unconstrainedUlSpeedSum = Double.longBitsToDouble(preferences.getLong("unconstrainedUlSpeedSum", 0));

            sessionCount = preferences.getInt("sessionCount", 0);
            radioCount = preferences.getInt("radioCount", 0);

            wifiRxBytesBaseline = InterfaceStats.getWifiRxBytes(); //current count of received bytes over wifi.
            wifiTxBytesBaseline = InterfaceStats.getWifiTxBytes();
            cellularRxBytesBaseline = InterfaceStats.getCellularRxBytes();
            cellularTxBytesBaseline = InterfaceStats.getCellularTxBytes();
        }
    }

    public static void save(){
        SharedPreferences preferences = Stats.preferences;
        // Before initialize has run there is nowhere to write, so nothing is saved.
        if(preferences == null){
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("monitoringStarted", monitoringStarted);
        editor.putLong("monitoringEnded", monitoringEnded);

        editor.putLong("lastUpdate", lastUpdate);
        editor.putInt("constrainedUlMeasurementsCount", constrainedUlMeasurementCount);
        editor.putInt("constrainedDlMeasurementsCount", constrainedDlMeasurementCount);
        // Converted back with Double.longBitsToDouble in initialize, so the sums survive without
        // losing precision.
        editor.putLong("constrainedDlSpeedSum", Double.doubleToLongBits(constrainedDlSpeedSum));
        editor.putLong("constrainedUlSpeedSum", Double.doubleToLongBits(constrainedUlSpeedSum));

        editor.putInt("unconstrainedUlMeasurementsCount", unconstrainedUlMeasurementCount);
        editor.putInt("unconstrainedDlMeasurementsCount", unconstrainedDlMeasurementCount);
        editor.putLong("unconstrainedDlSpeedSum", Double.doubleToLongBits(unconstrainedDlSpeedSum));
        editor.putLong("unconstrainedUlSpeedSum", Double.doubleToLongBits(unconstrainedUlSpeedSum));

        editor.putInt("sessionCount", sessionCount);
        editor.putInt("radioCount", radioCount);
        // apply commits the edit to memory right away and writes it to disk in the background, so
        // the call does not block.
        editor.apply();
    }
}
