/*
 * Decides which device number this installation reports, and persists the device description
 * behind that number. The constructor compares a freshly built DeviceInfo with the one saved in
 * PelnevelTrafficMonitorDevicePrefs. On a match it keeps the saved record and id; on a mismatch,
 * or with nothing saved, it stores the new record under a new id and reports it. The number lives
 * in a static field, so getDeviceNumber returns whatever the most recently constructed DeviceLogic
 * chose.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppLog;

public class DeviceLogic {
    /**
     * Static, so every instance shares it and each constructor call overwrites it.
     */
    public static int deviceNumber;
    public DeviceInfo device;
    public Reporter reporter;
    public SharedPreferences prefs;

    public DeviceLogic(Context context, Reporter reporter) {
        AppLog.debug("DeviceLogic", "DeviceLogic created");
        this.reporter = reporter;
        prefs = context.getSharedPreferences("PelnevelTrafficMonitorDevicePrefs", Context.MODE_PRIVATE);
        boolean impression = false;
        // When a job service is in use, setReportDevice(false, ...) is applied first, and the
        // device is reported further down whether or not it changed.
        boolean isJobService = InternalSettings.isJobService();
        if (isJobService) {
            InternalSettings.setReportDevice(false, context);
        }
        DeviceInfo newDevice = new DeviceInfo();
        DeviceInfo deviceFromSharedPreferences = loadDeviceFromPrefs();

        if (deviceFromSharedPreferences != null) {
            AppLog.debug("DeviceLogic", "Equals: " + newDevice.matches(deviceFromSharedPreferences));
            AppLog.debug("DeviceLogic", newDevice.toString());
            AppLog.debug("DeviceLogic", "From sp:\n" + deviceFromSharedPreferences.toString());
        } else {
            AppLog.debug("DeviceLogic", "deviceFromSharedPreferences is null");
        }
        // Example: a saved id of 203 that still matches keeps 203 and nothing is saved. A saved id
        // of 203 that no longer matches gives 204, saved with the new details. With nothing saved,
        // numbering starts at 200.
        if (deviceFromSharedPreferences != null && deviceFromSharedPreferences.matches(newDevice)) {
            deviceNumber = deviceFromSharedPreferences.getDeviceId();
            device = deviceFromSharedPreferences;
        } else {
            if (deviceFromSharedPreferences != null) {
                deviceNumber = deviceFromSharedPreferences.getDeviceId() + 1;
            } else {
                deviceNumber = 200;
            }
            newDevice.setDeviceId(deviceNumber);
            device = newDevice;
            saveDeviceToPrefs(device);
            impression = true;
        }
        // A job service start or a new device both lead to a device report
        if (isJobService || impression) {
            AppLog.debug("DeviceLogic", "Reporting device");
            reporter.reportDevice(device, true);
        }
    }

    static public int getDeviceNumber() {
        return deviceNumber;
    }

    public final DeviceInfo loadDeviceFromPrefs() {
        // A timestamp of -1, the default when the key is absent, means nothing was saved. The
        // other defaults only fill keys missing from a partly written store.
        if (prefs.getLong("timestamp", -1) == -1) {
            return null;
        } else {
            return new DeviceInfo(
                    prefs.getLong("timestamp", -1),
                    prefs.getInt("device_id", -1),
                    prefs.getString("vendor", ""),
                    prefs.getString("model", ""),
                    prefs.getInt("sdkVersionInt", -1),
                    prefs.getString("osVersion", ""),
                    prefs.getString("brand", ""),
                    prefs.getString("language", ""),
                    prefs.getString("firmwareVersion", ""),
                    prefs.getString("bootloader", ""),
                    prefs.getString("radioFirmwareVersion", ""),
                    prefs.getString("socManufacturer", ""),
                    prefs.getString("socModel", "")
            );
        }
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public void reportDevice() {
        reporter.reportDevice(device, true);
    }

    /**
     * Writes the same keys that loadDeviceFromPrefs reads, and a key renamed on only one side
     * comes back as its default. apply updates the in-memory preferences at once and writes to
     * disk in the background.
     */
    public final void saveDeviceToPrefs(DeviceInfo deviceInfo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("timestamp", deviceInfo.getTimeStamp());
        editor.putInt("device_id", deviceInfo.getDeviceId());
        editor.putString("vendor", deviceInfo.getVendor());
        editor.putString("model", deviceInfo.getModel());
        editor.putInt("sdkVersionInt", deviceInfo.getAndroidSdkVersion());
        editor.putString("osVersion", deviceInfo.getOsVersion());
        editor.putString("brand", deviceInfo.getBrand());
        editor.putString("language", deviceInfo.getLanguage());

        editor.putString("firmwareVersion", deviceInfo.getFirmwareVersion());
        editor.putString("bootloader", deviceInfo.getBootloader());
        editor.putString("radioFirmwareVersion", deviceInfo.getRadioFirmwareVersion());
        editor.putString("socManufacturer", deviceInfo.getSocManufacturer());
        editor.putString("socModel", deviceInfo.getSocModel());
        editor.apply();
    }

}
