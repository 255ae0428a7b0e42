/*
 * Parcelable snapshot of a Wi-Fi connection: throughput, goodput, gateway IP, link speed, SSID,
 * frequency and signal strength. writeToParcel and the Parcel constructor must keep the same field
 * order, because a Parcel is read back by position. Android uses CREATOR to rebuild instances and
 * typed arrays from a Parcel.
 */
package com.pelnevel.appanalyzer;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiConnectionInfo implements Parcelable {

    public double throughput;
    public double goodput;
    public String gatewayIp;
    public double linkSpeed;
    public String SSID;
    public int frequency;
    public int signalStrength;

    public WifiConnectionInfo(double throughput, double goodput, String gatewayIp, double linkSpeed, String SSID, int frequency, int signalStrength) {
        this.throughput = throughput;
        this.goodput = goodput;
        this.gatewayIp = gatewayIp;
        this.linkSpeed = linkSpeed;
        this.SSID = SSID;
        this.frequency = frequency;
        this.signalStrength = signalStrength;
    }

    /**
     * Leaves every field at its default: zero numbers and null strings.
     */
    public WifiConnectionInfo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. Moving one read shifts every later field,
     * so a string could be taken from double data.
     */
    public WifiConnectionInfo(Parcel in) {
        throughput = in.readDouble();
        goodput = in.readDouble();
        gatewayIp = in.readString();
        linkSpeed = in.readDouble();
        SSID = in.readString();
        frequency = in.readInt();
        signalStrength = in.readInt();
    }

    public static final Creator<WifiConnectionInfo> CREATOR = new Creator<WifiConnectionInfo>() {
        @Override
        public WifiConnectionInfo createFromParcel(Parcel in) {
            return new WifiConnectionInfo(in);
        }

        @Override
        public WifiConnectionInfo[] newArray(int size) {
            return new WifiConnectionInfo[size];
        }
    };

    /**
     * 0 declares that the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "WifiConnectionInfo{" +
                "throughput=" + throughput +
                ", goodput=" + goodput +
                ", gatewayIp='" + gatewayIp + '\'' +
                ", linkSpeed=" + linkSpeed +
                ", SSID='" + SSID + '\'' +
                ", frequency=" + frequency +
                ", signalStrength=" + signalStrength +
                '}';
    }

    /**
     * Any change here must be made at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(throughput);
        dest.writeDouble(goodput);
        dest.writeString(gatewayIp);
        dest.writeDouble(linkSpeed);
        dest.writeString(SSID);
        dest.writeInt(frequency);
        dest.writeInt(signalStrength);
    }
}
