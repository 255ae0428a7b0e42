package com.pelnevel.appanalyzer;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MonitorClock;

/**
 * A Parcelable snapshot of per-operator transfer and capacity figures.
 */
public class CellHistoryEntry implements Parcelable {
    public String mcc;
    public String mnc;
    public double dlBytes;
    public double ulBytes;
    public double dlCapacity;
    public double ulCapacity;
    public double dlDuration;
    public double ulDuration;
    public long timestamp;

    /**
     * Parameters run bytes, duration, capacity for download, then the same for upload. This is not
     * the order the fields are declared in.
     */
    public CellHistoryEntry(String mcc, String mnc, double dlBytes, double dlDur, double dlCap, double ulBytes, double ulDur, double ulCap) {
        // Only this constructor stamps the current time. The Parcel constructor keeps the stored
        // timestamp.
        this.timestamp = MonitorClock.currentTime();
        this.mcc = mcc;
        this.mnc = mnc;
        this.dlBytes = dlBytes;
        this.dlDuration = dlDur;
        this.dlCapacity = dlCap;
        this.ulBytes = ulBytes;
        this.ulDuration = ulDur;
        this.ulCapacity = ulCap;
    }

    /**
     * The read order must match writeToParcel exactly, including the download-then-upload order of
     * the doubles.
     */
    public CellHistoryEntry(Parcel out) {
        mcc = out.readString();
        mnc = out.readString();
        dlBytes = out.readDouble();
        dlDuration = out.readDouble();
        dlCapacity = out.readDouble();
        ulBytes = out.readDouble();
        ulDuration = out.readDouble();
        ulCapacity = out.readDouble();
        timestamp = out.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MCC: " + mcc + ", MNC: , DL BYTES: " + dlBytes + ", DL DURATION: " + dlDuration + ", DL_CAPACITY: " + dlCapacity + ", UL BYTES: " + ulBytes + ", UL DURATION: " + ulDuration + ", UL CAPACITY: " + ulCapacity + ", TIME: " + timestamp;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mcc);
        out.writeString(mnc);
        out.writeDouble(dlBytes);
        out.writeDouble(dlDuration);
        out.writeDouble(dlCapacity);
        out.writeDouble(ulBytes);
        out.writeDouble(ulDuration);
        out.writeDouble(ulCapacity);
        out.writeLong(timestamp);
    }

    public static final Parcelable.Creator<CellHistoryEntry> CREATOR = new Parcelable.Creator<CellHistoryEntry>() {
        public CellHistoryEntry createFromParcel(Parcel in) {
            return new CellHistoryEntry(in);
        }

        public CellHistoryEntry[] newArray(int size) {
            return new CellHistoryEntry[size];
        }
    };
}
