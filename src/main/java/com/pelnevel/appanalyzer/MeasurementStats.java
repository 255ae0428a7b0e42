/*
 * Carries one set of measurement results and passes it between Android components as a Parcel. The
 * results are the average upload and download speeds with their sample counts, the session and
 * radio counts, and byte and packet totals for cell and Wi-Fi. The first constructor sets only the
 * speed and count fields; the eight usage fields stay at zero until setCellDataUsage and
 * setWifiDataUsage fill them. The Parcel constructor and writeToParcel must keep the same field
 * order and types, because a Parcel holds values by position and not by name.
 */
package com.pelnevel.appanalyzer;

import android.os.Parcel;
import android.os.Parcelable;

public class MeasurementStats implements Parcelable {

    /**
     * toString gives a label only for 0 and 1; any other value prints an empty type.
     */
    public int measurementType; // 0: unconstrained, 1: constrained
    public double averageUlSpeed;
    public double averageDlSpeed;
    public int ulMeasurementCount;
    public int dlMeasurementCount;
    public int installationNumber;
    public int sessionCount;
    public int radioCount;

    // cell data usage
    public long cellDlBytes;
    public long cellDlPackets;
    public long cellUlBytes;
    public long cellUlPackets;

    // wifi data usage
    public long wifiDlBytes;
    public long wifiDlPackets;
    public long wifiUlBytes;
    public long wifiUlPackets;

    /**
     * The cell and Wi-Fi usage fields are not parameters here, so they keep Java's default of 0
     * until a usage setter runs.
     */
    public MeasurementStats(int measurementType, double averageUlSpeed, double averageDlSpeed,
                     int ulMeasurementCount, int dlMeasurementCount, int installationNumber,
                     int sessionCount,int radioCount) {
        this.measurementType = measurementType;
        this.averageUlSpeed = averageUlSpeed;
        this.averageDlSpeed = averageDlSpeed;
        this.ulMeasurementCount = ulMeasurementCount;
        this.dlMeasurementCount = dlMeasurementCount;
        this.installationNumber = installationNumber;
        this.sessionCount = sessionCount;
        this.radioCount = radioCount;
    }

    /**
     * Reads back in exactly the order writeToParcel writes: one int, two doubles, five ints, then
     * four cell longs and four Wi-Fi longs. If a field is added or moved in only one of the two
     * methods, every later value is read from the wrong position.
     */
    public MeasurementStats(Parcel parcel) {
        measurementType = parcel.readInt();
        averageUlSpeed = parcel.readDouble();
        averageDlSpeed = parcel.readDouble();
        ulMeasurementCount = parcel.readInt();
        dlMeasurementCount = parcel.readInt();
        installationNumber = parcel.readInt();
        sessionCount = parcel.readInt();
        radioCount = parcel.readInt();

        // data usage values
        cellDlBytes = parcel.readLong();
        cellDlPackets = parcel.readLong();
        cellUlBytes = parcel.readLong();
        cellUlPackets = parcel.readLong();

        wifiDlBytes = parcel.readLong();
        wifiDlPackets = parcel.readLong();
        wifiUlBytes = parcel.readLong();
        wifiUlPackets = parcel.readLong();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds objects of this class
     * from a Parcel.
     */
    public static final Creator<MeasurementStats> CREATOR = new Creator<MeasurementStats>() {
        @Override
        public MeasurementStats createFromParcel(Parcel parcel) {
            return new MeasurementStats(parcel);
        }

        @Override
        public MeasurementStats[] newArray(int size) {
            return new MeasurementStats[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    /**
     * Getters & Setters
     */

    public double getAverageDlSpeed() {
        return averageDlSpeed;
    }

    public double getAverageUlSpeed() {
        return averageUlSpeed;
    }

    public int getDlMeasurementCount() {
        return dlMeasurementCount;
    }

    public int getInstallationNumber() {
        return installationNumber;
    }

    public int getMeasurementType() {
        return measurementType;
    }

    public int getRadioCount() {
        return radioCount;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public int getUlMeasurementCount() {
        return ulMeasurementCount;
    }

    /**
     * Both usage setters store the four values as given, with no check on sign or range.
     */
    public void setCellDataUsage(long dlBytes, long dlPackets, long ulBytes, long ulPackets) {
        cellDlBytes = dlBytes;
        cellDlPackets = dlPackets;
        cellUlBytes = ulBytes;
        cellUlPackets = ulPackets;
    }

    public void setWifiDataUsage(long dlBytes, long dlPackets, long ulBytes, long ulPackets) {
        wifiDlBytes = dlBytes;
        wifiDlPackets = dlPackets;
        wifiUlBytes = ulBytes;
        wifiUlPackets = ulPackets;
    }

    // Method of Parcelable interface, write object's properties into the Parcel object.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order must match the Parcel constructor field for field; see the note there.
        parcel.writeInt(measurementType);
        parcel.writeDouble(averageUlSpeed);
        parcel.writeDouble(averageDlSpeed);
        parcel.writeInt(ulMeasurementCount);
        parcel.writeInt(dlMeasurementCount);
        parcel.writeInt(installationNumber);
        parcel.writeInt(sessionCount);
        parcel.writeInt(radioCount);

        parcel.writeLong(cellDlBytes);
        parcel.writeLong(cellDlPackets);
        parcel.writeLong(cellUlBytes);
        parcel.writeLong(cellUlPackets);

        parcel.writeLong(wifiDlBytes);
        parcel.writeLong(wifiDlPackets);
        parcel.writeLong(wifiUlBytes);
        parcel.writeLong(wifiUlPackets);
    }

    @Override
    public String toString() {

        // For example, measurementType 2 leaves type empty, so the output shows "type: " with no
        // value.
        String type = "";
        if (measurementType == 0) {
            type = "UNCONSTRAINED";
        } else if (measurementType == 1) {
            type = "CONSTRAINED";
        }

        // Puts one "name: value" pair on each line, with speeds printed as plain doubles.
        return "installationNumber: " + installationNumber + "\ntype: " + type +
                "\naverageDlSpeed: " + averageDlSpeed + "\ndlMeasurementCount: " +
                dlMeasurementCount + "\naverageUlSpeed: " + averageUlSpeed +
                "\nulMeasurementCount: " + ulMeasurementCount + "\nsessionCount: " +
                sessionCount + "\nradioCount: " + radioCount + "\ncellDlBytes: " + cellDlBytes +
                "\ncellDlPackets: " + cellDlPackets + "\ncellUlBytes: " + cellUlBytes +
                "\ncellUlPackets: " + cellUlPackets + "\nwifiDlBytes: " + wifiDlBytes +
                "\nwifiDlPackets: " + wifiDlPackets + "\nwifiUlBytes: " + wifiUlBytes +
                "\nwifiUlPackets: " + wifiUlPackets;
    }
}
