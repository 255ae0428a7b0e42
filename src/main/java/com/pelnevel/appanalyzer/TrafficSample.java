/*
 * Carries one traffic measurement for a session and direction, reported as "traffic_sample". The
 * constructor fixes installation, session, direction and wall-clock start. setSample then fills
 * the per-sample byte and packet counts, the running totals split into cell, Wi-Fi and all
 * traffic, and sets sampled. clearSampled resets that flag so the same object can be filled for
 * the next sample. offset is set to 0 by the constructor and no method here changes it.
 */
package com.pelnevel.appanalyzer;

import unnamed.PelnevelUtils;

public class TrafficSample implements Report{

    public int installationNumber;
    public long startedWallclock;
    /**
     * 0 is downlink and 1 is uplink, as getDirectionName maps them.
     */
    public int direction;
    public String directionName;
    public int sessionNumber;
    public int sampleNumber;
    /**
     * True from setSample until clearSampled; it marks that the sample fields hold a current
     * reading.
     */
    public boolean sampled;
    public long offset;
    public long duration;
    public long bytes;
    public long startedMonotonic;
    public long packets;
    public long totalBytes;
    public long totalPackets;
    public long totalCellBytes;
    public long totalCellPackets;
    public long totalWifiBytes;
    public long totalWifiPackets;
    public long totalAllBytes;
    public long totalAllPackets;


    /**
     * direction must be assigned before getDirectionName runs, because directionName is derived
     * from it here.
     */
    public TrafficSample(int direction, int session, long startedWallclock) {
        offset = 0;
        this.startedWallclock = startedWallclock;
        installationNumber = PelnevelUtils.getInstallationNumber();
        this.direction = direction;
        directionName = getDirectionName();
        sessionNumber = session;
    }

    public String getDirectionName() {
        // Any direction other than 0 or 1 yields an empty string rather than an exception.
        switch(direction) {
            case 0:
                return "down";
            case 1:
                return "up";
            default:
                //error
                return "";
        }
    }
    public void setSessionAndDirection(int session, int direction){
        sessionNumber = session;
        this.direction = direction;
    }

    @Override
    public String getType() {
        return "traffic_sample";
    }

    public void clearSampled(){
        sampled = false;
    }

    /**
     * Every argument is stored as given, with no summing or checks, so callers pass totals that
     * are already accumulated. A second call overwrites the previous sample.
     */
    public void setSample(
            int sampleNumber, long startedMonotonic, long duration, long bytes, long packets,
            long totalBytes, long totalPackets, long totalCellBytes, long totalCellPackets,
            long totalWifiBytes, long totalWifiPackets, long totalAllBytes, long totalAllPackets
    ) {
        this.startedMonotonic = startedMonotonic;
        sampled = true;
        this.sampleNumber = sampleNumber;
        this.duration = duration;
        this.bytes = bytes;
        this.packets = packets;
        this.totalBytes = totalBytes;
        this.totalPackets = totalPackets;
        this.totalCellBytes = totalCellBytes;
        this.totalCellPackets = totalCellPackets;
        this.totalWifiBytes = totalWifiBytes;
        this.totalWifiPackets = totalWifiPackets;
        this.totalAllBytes = totalAllBytes;
        this.totalAllPackets = totalAllPackets;
    }

    @Override
    public String toString() {
        // Shows directionName rather than the numeric direction; sampled and offset are left out.
        return "TrafficSample{" +
                "installationNumber=" + installationNumber +
                ", direction=" + directionName +
                ", sessionNumber=" + sessionNumber +
                ", startedWallclock=" + startedWallclock +
                ", sample=" + sampleNumber +
                ", duration=" + duration +
                ", startedMonotonic=" + startedMonotonic +
                ", bytes=" + bytes +
                ", packets=" + packets +
                ", totalBytes=" + totalBytes +
                ", totalPackets=" + totalPackets +
                ", totalCellBytes=" + totalCellBytes +
                ", totalCellPackets=" + totalCellPackets +
                ", totalWifiBytes=" + totalWifiBytes +
                ", totalWifiPackets=" + totalWifiPackets +
                ", totalAllBytes=" + totalAllBytes +
                ", totalAllPackets=" + totalAllPackets +
                '}';
    }
}
