/*
 * Holds download and upload byte and packet totals for cellular and Wi-Fi traffic so Android can
 * pass them between components as a Parcelable. writeToParcel and the Parcel constructor, which
 * CREATOR calls, must handle the eight longs in exactly the same order, so a new field has to be
 * added at the same position in both.
 */
package com.pelnevel.appanalyzer;

import android.os.Parcel;
import android.os.Parcelable;

public class DataUsageStats implements Parcelable {
  public long cellDlBytes;
  public long cellDlPackets;

  public long cellUlBytes;
  public long cellUlPackets;

  public long wifiDlBytes;
  public long wifiDlPackets;

  public long wifiUlBytes;
  public long wifiUlPackets;

  public DataUsageStats() { }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeLong(cellDlBytes);
    out.writeLong(cellDlPackets);
    out.writeLong(cellUlBytes);
    out.writeLong(cellUlPackets);
    out.writeLong(wifiDlBytes);
    out.writeLong(wifiDlPackets);
    out.writeLong(wifiUlBytes);
    out.writeLong(wifiUlPackets);
  }

  public static final Parcelable.Creator<DataUsageStats> CREATOR = new Parcelable.Creator<DataUsageStats>() {
    @Override
    public DataUsageStats createFromParcel(Parcel in) {
      return new DataUsageStats(in);
    }

    @Override
    public DataUsageStats[] newArray(int size) {
      return new DataUsageStats[size];
    }
  };

  /**
   * Reads the values back in the order writeToParcel wrote them: cellular download, cellular
   * upload, Wi-Fi download, Wi-Fi upload, with bytes before packets in each pair.
   */
  public DataUsageStats(Parcel in) {
    cellDlBytes = in.readLong();
    cellDlPackets = in.readLong();
    cellUlBytes = in.readLong();
    cellUlPackets = in.readLong();
    wifiDlBytes = in.readLong();
    wifiDlPackets = in.readLong();
    wifiUlBytes = in.readLong();
    wifiUlPackets = in.readLong();
  }
}
