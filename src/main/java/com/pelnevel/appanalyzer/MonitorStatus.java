/*
 * Holds whether traffic monitoring is on, when it last started and stopped, and an installation
 * id, and passes them between components as a Parcel. The start and stop setters first update the
 * object in memory. They then write the same values to the traffic SharedPreferences while holding
 * PelnevelUtils.prefsLock, so the edit does not interleave with other code that takes that lock.
 * The installation id travels in the Parcel but is left out of the stored preferences and of
 * toString.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PelnevelUtils;

public class MonitorStatus implements Parcelable {

    public boolean monitoringEnabled;
    public long monitoringStarted;
    public long monitoringStopped;
    /**
     * Stays null until setInstallationId runs; writeString and readString carry a null value
     * through the Parcel as null.
     */
    public String installationId = null;


    public MonitorStatus(boolean monitoringEnabled, long monitoringStarted, long monitoringStopped) {
        this.monitoringEnabled = monitoringEnabled;
        this.monitoringStarted = monitoringStarted;
        this.monitoringStopped = monitoringStopped;
    }

    public MonitorStatus(Parcel parcel) {
        // The boolean is sent as an int, 1 or 0, by writeToParcel; any nonzero value reads back as
        // true.
        this.monitoringEnabled = parcel.readInt() != 0;
        this.monitoringStarted = parcel.readLong();
        this.monitoringStopped = parcel.readLong();
        this.installationId = parcel.readString();
    }

    public static final Creator<MonitorStatus> CREATOR = new Creator<MonitorStatus>() {
        @Override
        public MonitorStatus createFromParcel(Parcel parcel) {
            return new MonitorStatus(parcel);
        }

        @Override
        public MonitorStatus[] newArray(int size) {
            return new MonitorStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getInstallationId() {
        return installationId;
    }

    public long getMonitoringStarted() {
        return monitoringStarted;
    }

    public long getMonitoringStopped() {
        return monitoringStopped;
    }

    public boolean isMonitoringEnabled() {
        return monitoringEnabled;
    }

    public void setInstallationId(String id) {
        installationId = id;
    }

    /**
     * The in-memory fields change even if the preference write below fails, because that exception
     * is swallowed.
     */
    public void setMonitoringStarted(long startedTime, Context context) {
        this.monitoringStarted = startedTime;
        this.monitoringEnabled = true;

        try {
            PelnevelUtils.prefsLock.lock();
            SharedPreferences prefs = PelnevelUtils.getTrafficPrefs(context);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("monitoringStarted", startedTime);
            editor.putBoolean("monitoringEnabled", true);
            // apply queues the disk write and returns at once, so the values may not be on disk
            // yet when this method returns.
            editor.apply();
        } catch (Exception e) {
            // failures to store the state are ignored
        } finally {
            PelnevelUtils.prefsLock.unlock();
        }
    }

    public void setMonitoringStopped(long stopTime, Context context) {
        this.monitoringStopped = stopTime;
        this.monitoringEnabled = false;

        try {
            PelnevelUtils.prefsLock.lock();
            SharedPreferences prefs = PelnevelUtils.getTrafficPrefs(context);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("monitoringStopped", stopTime);
            editor.putBoolean("monitoringEnabled", false);

            // commit blocks until the write finishes, unlike the apply used when monitoring
            // starts; its success result is not checked.
            editor.commit();
        } catch (Exception e) {
            // failures to store the state are ignored
        } finally {
            PelnevelUtils.prefsLock.unlock();
        }
    }


    @Override
    public String toString() {
        return "Monitoring enabled: " + monitoringEnabled + ", "
                + "Monitoring started: " + monitoringStarted + ", "
                + "Monitoring stopped: " + monitoringStopped;
    }

    // Method of Parcelable interface, write object's properties into the Parcel object.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The four writes must stay in the same order as the reads in the Parcel constructor.
        parcel.writeInt(this.monitoringEnabled ? 1 : 0);
        parcel.writeLong(this.monitoringStarted);
        parcel.writeLong(this.monitoringStopped);
        parcel.writeString(this.installationId);
    }
}
