/*
 * Parcelable record of one Wi-Fi measurement: downlink and uplink bytes, duration and capacity,
 * plus a timestamp in seconds. New entries take the current MonitorClock time. The Parcel
 * constructor restores the stored stamp, so a round trip keeps the original time. Both parcel
 * methods handle six doubles and then one long, in the same order.
 */
package com.pelnevel.appanalyzer;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MonitorClock;

public class WifiHistoryEntry implements Parcelable {

    public double dlBytes;

    public double dlDuration;

    public double dlCapacity;

    public double ulBytes;

    public double ulDuration;

    public double ulCapacity;

    public long timestamp;

    public WifiHistoryEntry(double dlBytes, double dlDuration, double dlCapacity, double ulBytes, double ulDuration, double ulCapacity) {
        // The timestamp is taken at creation in seconds from MonitorClock.
        this.timestamp = MonitorClock.nowSeconds();
        this.dlBytes = dlBytes;
        this.dlDuration = dlDuration;
        this.dlCapacity = dlCapacity;
        this.ulBytes = ulBytes;
        this.ulDuration = ulDuration;
        this.ulCapacity = ulCapacity;
    }

    /**
     * Must read in writeToParcel's order. The timestamp comes last and is not re-stamped.
     */
    public WifiHistoryEntry(Parcel in) {
        dlBytes = in.readDouble();
        dlDuration = in.readDouble();
        dlCapacity = in.readDouble();
        ulBytes = in.readDouble();
        ulDuration = in.readDouble();
        ulCapacity = in.readDouble();
        timestamp = in.readLong();
    }

    /**
     * Android uses this to rebuild entries from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<WifiHistoryEntry> CREATOR = new Creator<WifiHistoryEntry>() {
        @Override
        public WifiHistoryEntry createFromParcel(Parcel in) {
            return new WifiHistoryEntry(in);
        }

        @Override
        public WifiHistoryEntry[] newArray(int size) {
            return new WifiHistoryEntry[size];
        }
    };

    /**
     * 0 means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "WifiHistoryEntry{" +
                "dlBytes=" + dlBytes +
                ", dlDuration=" + dlDuration +
                ", dlCapacity=" + dlCapacity +
                ", ulBytes=" + ulBytes +
                ", ulDuration=" + ulDuration +
                ", ulCapacity=" + ulCapacity +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * This field order is what the Parcel constructor relies on; a new field must go at the same
     * position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(dlBytes);
        dest.writeDouble(dlDuration);
        dest.writeDouble(dlCapacity);
        dest.writeDouble(ulBytes);
        dest.writeDouble(ulDuration);
        dest.writeDouble(ulCapacity);
        dest.writeLong(timestamp);
    }
}
