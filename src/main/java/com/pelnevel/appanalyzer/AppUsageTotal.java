package com.pelnevel.appanalyzer;

/**
 * One row per UID and network type. The counters are totals over the whole query window, summed
 * across buckets.
 */
public class AppUsageTotal implements Report {
    /**
     * The constructor does not set this field, so callers assign it afterwards.
     */
    public int uid;
    public int installationNumber;
    public long timestamp;
    public long timestampMonotonic;
    public String appName;
    public String packageName;
    public long txPackets;
    public long txBytes;
    public long rxPackets;
    public long rxBytes;
    public String networkType;

    /**
     * Arguments come rx before tx, bytes before packets, the same order as accumulate. Swapping
     * them mixes up the two directions without any error.
     */
    public AppUsageTotal(int installNumber, long wallclockTimestamp, long monotonicTimestamp, String appName, String packageName, long rxBytes, long rxPackets, long txBytes, long txPackets, String networkType) {
        this.installationNumber = installNumber;
        this.timestamp = wallclockTimestamp;
        this.timestampMonotonic = monotonicTimestamp;
        this.packageName = packageName;
        this.appName = appName;
        this.rxBytes = rxBytes;
        this.rxPackets = rxPackets;
        this.txBytes = txBytes;
        this.txPackets = txPackets;
        this.networkType = networkType;
    }

    public void accumulate(long rx_bytes, long rx_packets, long tx_bytes, long tx_packets) {
        rxBytes += rx_bytes;
        rxPackets += rx_packets;
        txBytes += tx_bytes;
        txPackets += tx_packets;
    }

    @Override
    public String getType() {
        return "app_usage_total";
    }

    /**
     * Return human-readable string representation
     */
    @Override
    public String toString() {
        return "AppUsageTotal{" +
                "uid=" + uid +
                ", installationNumber=" + installationNumber +
                ", timestamp=" + timestamp +
                ", timestampMonotonic=" + timestampMonotonic +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", txPackets=" + txPackets +
                ", txBytes=" + txBytes +
                ", rxPackets=" + rxPackets +
                ", rxBytes=" + rxBytes +
                ", networkType='" + networkType + '\'' +
                '}';
    }
}
