/*
 * Mutable "host_activity" report of byte counts and rates over a time window, where -1 marks an
 * unset value.
 */
package com.pelnevel.appanalyzer;

public class HostActivity implements Report {
    public int networkType;
    public long rxBytes;
    public long txBytes;
    public double rxRate;
    public double txRate;
    public long startTime;
    public long endTime;

    public HostActivity() {
        reset();
    }

    /**
     * endTime is not touched, so it keeps its earlier value, or 0 on a new instance.
     */
    public void reset() {
        networkType = -1;
        rxBytes = -1;
        txBytes = -1;
        rxRate = -1;
        txRate = -1;
        startTime = -1;

    }

    @Override
    public String getType() {
        return "host_activity";
    }
}
