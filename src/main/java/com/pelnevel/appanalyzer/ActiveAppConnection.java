package com.pelnevel.appanalyzer;

import unnamed.PelnevelUtils;

/**
 * Data holder for an active app connection report
 */
public class ActiveAppConnection implements Report {
    public int installationNumber;
    public int sessionNumber;
    public int connectionNumber;
    public long startedWallclock;
    public int uid;
    public String type;
    public String address;
    public int port;
    public int txQueueMax;
    public int rxQueueMax;
    public int txQueueSum;
    public int rxQueueSum;
    /**
     * The TCP values start at -1, so the first sample above -1 replaces them. A field stays -1
     * until such a sample arrives.
     */
    public int retransmitTimeout = -1;
    public int congestionWindow = -1;
    public int slowStartThreshold = -1;
    public String state;
    public int sampleCount;

    public ActiveAppConnection(int installNumber, int sesNumber, long time, int uid, String type, String address, int port) {
        this.installationNumber = installNumber;
        this.sessionNumber = sesNumber;
        // The constructor takes no connection number, so it is set to -1 here.
        this.connectionNumber = -1;
        this.startedWallclock = time;
        this.type = type;
        this.uid = uid;
        this.address = PelnevelUtils.stripExtension(address);
        this.port = port;

    }

    public void setSampleCount(int count) {
        this.sampleCount = count;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The sums grow with every sample, while each max keeps the largest sample seen. The maxes
     * start at 0, so negative samples never raise them.
     */
    public void addQueueSamples(int tx, int rx) {
        this.txQueueSum += tx;
        this.rxQueueSum += rx;
        if (tx > txQueueMax) { txQueueMax = tx; }
        if (rx > rxQueueMax) { rxQueueMax = rx; }
    }

    /**
     * Each field keeps its own maximum independently. The three stored values may therefore come
     * from different samples.
     */
    public void updateTcpInfoMax(int retransmitTimeout, int congestionWindow, int slowStartThreshold) {
        if (retransmitTimeout > this.retransmitTimeout) { this.retransmitTimeout = retransmitTimeout; }
        if (congestionWindow > this.congestionWindow) { this.congestionWindow = congestionWindow; }
        if (slowStartThreshold > this.slowStartThreshold) { this.slowStartThreshold = slowStartThreshold; }
    }

    @Override
    public String getType() { return "active_app_connection"; }

    /**
     * Return human-readable string representation
     */
    @Override
    public String toString() {
        return "ActiveAppConnection{" +
                "installationNumber=" + installationNumber +
                ", sessionNumber=" + sessionNumber +
                ", connectionNumber=" + connectionNumber +
                ", startedWallclock=" + startedWallclock +
                ", uid=" + uid +
                ", type='" + type + '\'' +
                ", address='" + address + '\'' +
                ", port=" + port +
                ", txQueueMax=" + txQueueMax +
                ", rxQueueMax=" + rxQueueMax +
                ", txQueueSum=" + txQueueSum +
                ", rxQueueSum=" + rxQueueSum +
                ", retransmitTimeout=" + retransmitTimeout +
                ", congestionWindow=" + congestionWindow +
                ", slowStartThreshold=" + slowStartThreshold +
                ", state=" + state +
                ", sampleCount=" + sampleCount +
                '}';
    }
}
