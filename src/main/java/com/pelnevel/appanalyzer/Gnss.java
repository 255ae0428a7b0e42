/*
 * Holds GNSS signal statistics for one constellation; the status and measurements listeners fill
 * it in, and it is reported with type "gnss". Fields start at sentinels. Counts and times start at
 * -1. Maxima and averages start at negative infinity, so any real reading is larger. The AGC
 * minimum starts at positive infinity, so any reading is smaller.
 */
package com.pelnevel.appanalyzer;

import unnamed.NetworkInfoTracker;

public class Gnss implements Report {
    public String type;
    public long fixTime = -1;
    /**
     * Taken once at construction from NetworkInfoTracker; reset leaves this field, type and
     * firstFixCount unchanged.
     */
    public int networkType = -1;
    public int firstFixCount = -1;
    public int satelliteCount = -1; // Number of used satellites
    public int gpsSatelliteCountAll = -1; // Number of visible satellites
    public double maxCn0DbHz = Double.NEGATIVE_INFINITY; // Max C/N0 of used satellites (dB-Hz)
    public double avgCn0DbHz = Double.NEGATIVE_INFINITY; // Average C/N0 of used satellites (dB-Hz)
    public double avgCn0DbHzAll = Double.NEGATIVE_INFINITY; // Average C/N0 of all satellites (dB-Hz)
    /**
     * The listeners also fill the gps-prefixed AGC and count fields for GLONASS objects, so the
     * prefix does not limit the constellation.
     */
    public double gpsMinAgcLevelDb = Double.POSITIVE_INFINITY;
    public double gpsMaxAgcLevelDb = Double.NEGATIVE_INFINITY;
    public double avgAgcLevelDb = Double.NEGATIVE_INFINITY;
    public double agcLevelDbVariance = Double.NEGATIVE_INFINITY;

    @Override
    public String getType() {
        return "gnss";
    }

    public Gnss(String satelliteType) {
        this.type = satelliteType;
        this.networkType = NetworkInfoTracker.getNetworkType();
    }

    /**
     * Restores the sentinels so the listeners can start a new collection round on the same object.
     */
    public void reset() {
        this.fixTime = -1;
        this.satelliteCount = -1;
        this.gpsSatelliteCountAll = -1;
        this.maxCn0DbHz = Double.NEGATIVE_INFINITY;
        this.avgCn0DbHz = Double.NEGATIVE_INFINITY;
        this.avgCn0DbHzAll = Double.NEGATIVE_INFINITY;
        this.avgAgcLevelDb = Double.NEGATIVE_INFINITY;
        this.gpsMinAgcLevelDb = Double.POSITIVE_INFINITY;
        this.gpsMaxAgcLevelDb = Double.NEGATIVE_INFINITY;
        this.avgAgcLevelDb = Double.NEGATIVE_INFINITY;
        this.agcLevelDbVariance = Double.NEGATIVE_INFINITY;
    }

    @Override
    public String toString() {
        return "Gnss{" +
                "type=" + type +
                ", satelliteCount=" + satelliteCount +
                ", GPSSatelliteCountAll=" + gpsSatelliteCountAll +
                ", maxCn0DbHz=" + maxCn0DbHz +
                ", avgCn0DbHz=" + avgCn0DbHz +
                ", avgCn0DbHzAll=" + avgCn0DbHzAll +
                ", GPSMinAgcLevelDb=" + gpsMinAgcLevelDb +
                ", GPSMaxAgcLevelDb=" + gpsMaxAgcLevelDb +
                ", avgAgcLevelDb=" + avgAgcLevelDb +
                ", agcLevelDbVariance=" + agcLevelDbVariance +
                "}";
    }
}
