/*
 * Holds one data-usage report: received and sent byte and packet counters, the network they were
 * counted on, and when they were read. populate fills every field at once and stamps the
 * installation number. setRx and setTx each update one direction and refresh the timestamp from
 * MonitorClock.
 */
package com.pelnevel.appanalyzer;

import unnamed.MonitorClock;
import unnamed.PelnevelUtils;

public class DataUsage implements Report {

    public short networkType;
    public int installationNumber;
    public long timestamp;
    public long rxBytes;
    public long rxPackets;
    public long txBytes;
    public long txPackets;

    public long getRxBytes() {
        return rxBytes;
    }

    public long getRxPackets() {
        return rxPackets;
    }

    /**
     * Only networkType 0 maps to "cell"; every other value, including negatives, reads as "wlan".
     */
    public String getNetworkName() {
        if(networkType == 0){
            return "cell";
        }
        return "wlan";
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTxBytes() {
        return txBytes;
    }

    public long getTxPackets() {
        return txPackets;
    }

    public DataUsage() {

    }

    /**
     * The installation number is fetched again on each call, and the timestamp is stored as given
     * with no unit conversion.
     */
    public void populate(short network, long timestamp, long rxBytes, long rxPackets, long txBytes, long txPackets) {
        installationNumber = PelnevelUtils.getInstallationNumber();
        networkType = network;
        this.timestamp = timestamp;
        this.rxBytes = rxBytes;
        this.rxPackets = rxPackets;
        this.txBytes = txBytes;
        this.txPackets = txPackets;
    }

    @Override
    public String getType() {
        return "data_usage";
    }

    public void setRx(long rxBytes, long rxPackets) {
        // Whole seconds times 1000 give a millisecond value whose last three digits are always
        // zero. The tx fields are left as they were.
        this.timestamp = MonitorClock.nowSeconds() * 1000L;
        this.rxBytes = rxBytes;
        this.rxPackets = rxPackets;
    }
    public void setTx(long txBytes, long txPackets) {
        // Same as setRx for the sent direction; the rx counters stay untouched.
        this.timestamp = MonitorClock.nowSeconds() * 1000L;
        this.txBytes = txBytes;
        this.txPackets = txPackets;
    }
}
