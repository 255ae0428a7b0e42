package com.pelnevel.appanalyzer;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppLog;

public class CapacityMeasurement implements Parcelable {
    public double lat = 0;
    public double lon = 0;
    public double acc = 0;
    public int bytes = 0;
    public int duration = 0;
    public int netType = 0;
    public long totalBytes = 0;
    public long timestamp = 0;
    public boolean saved = false;

    /**
     * This size must match writeFields exactly, because stored files are read as fixed 52-byte
     * records.
     */
    public static final int recordSizeInBytes = 52; // 3*8 + 3*4 + 2*8
    public CapacityMeasurement() {
    }
    public CapacityMeasurement(double lat, double lon, double acc, int bytes, int duration, int netType, long totalBytes, long timestamp) {
        this.lat = lat;
        this.lon = lon;
        this.acc = acc;
        this.bytes = bytes;
        this.duration = duration;
        this.netType = netType;
        this.totalBytes = totalBytes;
        this.timestamp = timestamp; 
    }

    static public long readTimestampFromDataInputStream(DataInput dis) throws IOException {
        // Skips 44 bytes (24 + 12 + 8) to reach the timestamp. Reading its 8 bytes then consumes
        // one full 52-byte record.
        dis.skipBytes(3*8 + 3*4 + 8); // skip over lat, lon, acc, bytes, duration, netType and totalBytes
        return dis.readLong(); // return timestamp
    }

    /**
     * The read order must match writeFields field by field, or every following value is misread.
     */
    public void readFromDataInputStream(DataInput dis) throws IOException {
        lat = dis.readDouble();
        lon = dis.readDouble();
        acc = dis.readDouble();
        bytes = dis.readInt();
        duration = dis.readInt();
        netType = dis.readInt();
        totalBytes = dis.readLong();
        timestamp = dis.readLong();
    }

    public void writeFields(DataOutput dos) {
        try {
            dos.writeDouble(lat);
            dos.writeDouble(lon);
            dos.writeDouble(acc);
            dos.writeInt(bytes);
            dos.writeInt(duration);
            dos.writeInt(netType);
            dos.writeLong(totalBytes);
            dos.writeLong(timestamp);
        } catch (Throwable e) {
            // Rethrows IOException unchecked, so writeFields needs no throws clause. The catch of
            // Exception in saveToDisk still handles it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the original exception without wrapping or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Save the capacity measurement to disk
    public boolean saveToDisk(Context context, String filename) {
        // Measurements with no bytes are never written. The saved flag ensures an object is
        // appended at most once after a successful write.
        if (bytes <= 0 || saved) return false;
        try {
            // MODE_APPEND adds one 52-byte record to the end of the file on each successful save.
            FileOutputStream fos = context.openFileOutput(filename, Context.MODE_APPEND);
            DataOutputStream output = new DataOutputStream(fos);
            writeFields(output);
            output.flush();
            output.close();
            fos.close();
            saved = true;
            return true;
        } catch (Exception e) {
            AppLog.warn("CapacityMeasurement", e.toString());
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String toString() {
        return "Latitude: " + lat + "\nLongitude: " + lon + "\nLocation accuracy: " + acc + "\nBytes: " + bytes + "\nDuration: " + duration + "\nNet type: " + netType + "\nTotal bytes " + totalBytes + "\nTimestamp: " + timestamp;
    }

    // PARCELABLE

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
            // This order must match the Parcel constructor below.
            out.writeDouble(lat);
            out.writeDouble(lon);
            out.writeDouble(acc);
            out.writeInt(bytes);
            out.writeInt(duration);
            out.writeInt(netType);
            out.writeLong(totalBytes);
            out.writeLong(timestamp);
    }

    public CapacityMeasurement(Parcel in) {
        lat = in.readDouble();
        lon = in.readDouble();
        acc = in.readDouble();
        bytes = in.readInt();
        duration = in.readInt();
        netType = in.readInt();
        totalBytes = in.readLong();
        timestamp = in.readLong();
    }

    public static final Parcelable.Creator<CapacityMeasurement> CREATOR = new Parcelable.Creator<CapacityMeasurement>() {
        public CapacityMeasurement createFromParcel(Parcel in) {
            return new CapacityMeasurement(in);
        }

        public CapacityMeasurement[] newArray(int size) {
            return new CapacityMeasurement[size];
        }
    };

}
