/*
 * An immutable-in-practice record of one signal strength reading, holding the operator codes,
 * technology type, dBm value and the time it was created, which can be passed through an Android
 * Parcel. The constructor that takes values stamps the time itself, while the Parcel constructor
 * restores the stored time, so a round trip keeps the original timestamp.
 */
package com.pelnevel.appanalyzer;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MonitorClock;

/**
 *
 * Signal Strength History Entry class is a container for registered signal strength data in signal
 * history
 */
public class SignalStrengthHistoryEntry implements Parcelable {
    public long timestamp;
    public String mcc;
    public String mnc;
    public int techType;
    public int dbm;

    public static final Creator<SignalStrengthHistoryEntry> CREATOR = new Creator<SignalStrengthHistoryEntry>() {
        @Override
        public SignalStrengthHistoryEntry createFromParcel(Parcel in) {
            return new SignalStrengthHistoryEntry(in);
        }

        @Override
        public SignalStrengthHistoryEntry[] newArray(int size) {
            return new SignalStrengthHistoryEntry[size];
        }
    };

    public SignalStrengthHistoryEntry(String mcc, String mnc, int techType, int dbm) {
        // The creation time comes from MonitorClock rather than from a caller argument, so each
        // entry is stamped at the moment it is built.
        this.timestamp = MonitorClock.now();

        this.mcc = mcc;
        this.mnc = mnc;
        this.techType = techType;
        this.dbm = dbm;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them (two strings, two ints,
     * then the long), or values land in the wrong fields.
     */
    public SignalStrengthHistoryEntry(Parcel in) {
        mcc = in.readString();
        mnc = in.readString();
        techType = in.readInt();
        dbm = in.readInt();
        timestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString(){
        return "MCC: " + mcc +
                ", MNC: " + mnc +
                ", TECH TYPE: " + techType +
                ", DBM: " + dbm +
                ", TIME: " + timestamp;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The timestamp is written last; keep this sequence in step with the Parcel constructor
        // above.
        parcel.writeString(mcc);
        parcel.writeString(mnc);
        parcel.writeInt(techType);
        parcel.writeInt(dbm);
        parcel.writeLong(timestamp);
    }
}
