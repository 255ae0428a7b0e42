/*
 * Holds monitoring settings, where -1 or null marks a value as not set. The setters turn minutes
 * or seconds into milliseconds clamped to fixed ranges. injectSettingsToIntent copies every set
 * value into an Intent as an extra under its field name, alongside an actionUpdateSettings flag.
 * The dataset name constants name the datasets that can be listed for omission, and the default
 * getters expose the built-in values.
 */
package com.pelnevel.appanalyzer;

import android.content.Intent;

import java.util.ArrayList;

public class Settings {

    public static final int FOREGROUND_MODE = 0;
    public static final int BACKGROUND_MODE = 1;
    /**
     * 3600000 ms is one hour, for both cell and WiFi sending.
     */
    public static final int DEFAULT_REPORT_SENDING_FREQUENCY_CELL = 3600000;
    public static final int DEFAULT_REPORT_SENDING_FREQUENCY_WIFI = 3600000;
    public static final int DEFAULT_ECHO_INTERVAL = 1000;
    public static final int DEFAULT_SESSION_REPORT_PACKETS_THRESHOLD = 10;
    public static final int DEFAULT_SESSION_REPORT_BYTES_THRESHOLD = 10000;
    /**
     * 120000 ms is two minutes between location updates.
     */
    public static final int DEFAULT_LOCATION_UPDATE_FREQUENCY = 120000;
    public static final int DEFAULT_RADIO_SAMPLING_FREQUENCY = 1000;

    /**
     * Dataset names as they appear in omit lists such as the one getDefaultDatasetsOmit builds.
     */
    public static final String DATASET_APP_USAGE_TOTAL = "app_usage_total";
    public static final String DATASET_ECHO_SAMPLE = "echo_sample";
    public static final String DATASET_EVENT = "event";
    public static final String DATASET_PROBE_SAMPLE = "probe_sample";
    public static final String DATASET_TRAFFIC_SAMPLE = "traffic_sample";
    public static final String DATASET_SESSION = "session";
    public static final String DATASET_DATA_USAGE = "data_usage";
    public static final String DATASET_DEVICE = "device";
    public static final String DATASET_GNSS = "gnss";
    public static final String DATASET_HOST_ACTIVITY = "host_activity";
    public static final String DATASET_RADIO_WIFI = "radio_wifi";
    public static final String DATASET_RADIO_GSM = "radio_gsm";
    public static final String DATASET_RADIO_WCDMA = "radio_wcdma";
    public static final String DATASET_RADIO_LTE = "radio_lte";
    public static final String DATASET_RADIO_NR = "radio_nr";
    public static final String DATASET_HOST_APPLICATION = "host_application";
    public static final String DATASET_SIM_CARD = "sim_card";
    public static final String DATASET_MISSING_COVERAGE = "missing_coverage";
    public static final String DATASET_ACTIVE_APP = "active_app";
    public static final String DATASET_ACTIVE_APP_CONNECTION = "active_app_connection";

    /**
     * -1 marks a value as not set, and injectSettingsToIntent leaves such values out.
     */
    public int reportSendingFrequencyCell = -1;
    public int reportSendingFrequencyWifi = -1;
    public int sessionReportPacketsThreshold = -1;
    public int sessionReportBytesThreshold = -1;
    public int echoInterval = -1;
    /**
     * null means no omit list was set, and then none is written to the intent.
     */
    public ArrayList datasetsToOmit = null;
    public int runInForegroundMode = -1;
    /**
     * These two start at their defaults instead of -1, so injectSettingsToIntent writes them even
     * when no setter was called.
     */
    public int locationUpdateFrequency = DEFAULT_LOCATION_UPDATE_FREQUENCY;
    public int radioSamplingFrequency = DEFAULT_RADIO_SAMPLING_FREQUENCY;

    public ArrayList<String> getDataSetsToOmit() { return datasetsToOmit; }
    public int getDefaultReportSendingFrequencyCell() { return DEFAULT_REPORT_SENDING_FREQUENCY_CELL; }
    public int getDefaultReportSendingFrequencyWifi() { return DEFAULT_REPORT_SENDING_FREQUENCY_WIFI; }
    public int getDefaultEchoInterval() { return DEFAULT_ECHO_INTERVAL; }
    public int getDefaultSessionReportPacketsThreshold() { return DEFAULT_SESSION_REPORT_PACKETS_THRESHOLD; }
    public int getDefaultSessionReportBytesThreshold() { return DEFAULT_SESSION_REPORT_BYTES_THRESHOLD; }
    /**
     * Builds a new list on each call, so changing it does not affect later calls.
     */
    public ArrayList<String> getDefaultDatasetsOmit() {
        ArrayList<String> alwaysDisabled = new ArrayList<>();
        alwaysDisabled.add(DATASET_ECHO_SAMPLE);
        alwaysDisabled.add(DATASET_PROBE_SAMPLE);
        alwaysDisabled.add(DATASET_TRAFFIC_SAMPLE);
        return alwaysDisabled;
    }
    public int getEchoInterval() { return echoInterval; }
    public int getLocationUpdateFrequency() { return locationUpdateFrequency; }
    public int getRadioSamplingFrequency() { return radioSamplingFrequency; }
    public int getDefaultLocationUpdateFrequency() { return DEFAULT_LOCATION_UPDATE_FREQUENCY; }
    public int getDefaultRadioSamplingFrequency() { return DEFAULT_RADIO_SAMPLING_FREQUENCY; }

    public int getRunInForegroundMode() { return runInForegroundMode; }

    public int getReportSendingFrequencyCell() { return reportSendingFrequencyCell; }
    public int getReportSendingFrequencyWifi() { return reportSendingFrequencyWifi; }

    public int getSessionReportPacketsThreshold() { return sessionReportPacketsThreshold; }

    public int getSessionReportBytesThreshold() { return sessionReportBytesThreshold; }

    /**
     * Bounds val to [min, max]. For example, clamp(0, 1, 1000) gives 1 and clamp(5000, 1, 1000)
     * gives 1000.
     */
    @SuppressWarnings("SameParameterValue")
    public final int clamp(int val, int min, int max) {
        if (val > max) return max;
        if (val < min) return  min;
        return val;
    }

    public void setDatasetsToOmit(ArrayList<String> toOmit) {
        this.datasetsToOmit = toOmit;
    }

    /**
     * Takes minutes and stores ms between one minute and seven days (604800000 ms); e.g. 90 gives
     * 5400000. The multiplication is int, so inputs above 35791 minutes wrap before clamping. For
     * example, 40000 wraps negative and becomes 60000.
     */
    public void setReportSendingFrequencyCell(int reportSendingFrequencyCell) {
        this.reportSendingFrequencyCell = clamp(
                reportSendingFrequencyCell * 60000,
                1 * 60000,
                7 * 24 * 60 * 60000);
    }

    /**
     * Same conversion and limits as the cell setter; e.g. 0 or a negative input gives 60000.
     */
    public void setReportSendingFrequencyWifi(int reportSendingFrequencyWifi) {
        this.reportSendingFrequencyWifi = clamp(
                reportSendingFrequencyWifi * 60000,
                1 * 60000,
                7 * 24 * 60 * 60000);
    }


    // 1 - 1000000 bytes
    public void setSessionReportBytesThreshold(int sessionReportBytesThreshold) {
        // Values of 0 or less become 1.
        this.sessionReportBytesThreshold = clamp(sessionReportBytesThreshold, 1,1000000);
    }

    // 1 - 1000 packets
    public void setSessionReportPacketsThreshold(int sessionReportPacketsThreshold) {
        // For example, 5000 becomes 1000 and 0 becomes 1.
        this.sessionReportPacketsThreshold = clamp(sessionReportPacketsThreshold, 1, 1000);
    }

    /**
     * Stored as given, with no unit conversion or bounds.
     */
    public void setEchoInterval(int echoInterval) {
        this.echoInterval = echoInterval;
    }

    /**
     * After this call the value is 1 or 0, no longer the unset -1.
     */
    public void setRunInForegroundMode(boolean runInForegroundMode) {
        this.runInForegroundMode = runInForegroundMode ? 1 : 0;
    }

    public void setLocationUpdateFrequency(int locationUpdateFrequency) {
        // Takes seconds and stores ms between 1 and 600 seconds; e.g. 30 gives 30000 and 900 gives
        // 600000.
        this.locationUpdateFrequency = clamp(locationUpdateFrequency * 1000, 1000, 10 * 60000);
    }

    public void setRadioSamplingFrequency(int radioSamplingFrequency) {
        // Takes minutes and stores ms between 1 and 60 minutes; e.g. 5 gives 300000 and 0 gives
        // 60000.
        this.radioSamplingFrequency = clamp(radioSamplingFrequency * 60000, 1 * 60000, 60 * 60000);
    }

    /**
     * Sets actionUpdateSettings on every call and returns the same intent, so the call can be
     * chained.
     */
    public Intent injectSettingsToIntent(Intent intent) {
        intent.putExtra("actionUpdateSettings", true);

        if (reportSendingFrequencyCell > -1) {
            intent.putExtra("reportSendingFrequencyCell", reportSendingFrequencyCell);
        }

        if (reportSendingFrequencyWifi > -1) {
            intent.putExtra("reportSendingFrequencyWifi", reportSendingFrequencyWifi);
        }

        if (radioSamplingFrequency > -1) {
            intent.putExtra("radioSamplingFrequency", radioSamplingFrequency);
        }

        if (locationUpdateFrequency > -1) {
            intent.putExtra("locationUpdateFrequency", locationUpdateFrequency);
        }

        if (sessionReportPacketsThreshold > -1) {
            intent.putExtra("sessionReportPacketsThreshold", sessionReportPacketsThreshold);
        }

        if (sessionReportBytesThreshold > -1) {
            intent.putExtra("sessionReportBytesThreshold", sessionReportBytesThreshold);
        }

        if (datasetsToOmit !=  null) {
            intent.putStringArrayListExtra("datasetsToOmit", datasetsToOmit);
        }

        return intent;
    }
}
