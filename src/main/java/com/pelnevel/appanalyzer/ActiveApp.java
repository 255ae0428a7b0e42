package com.pelnevel.appanalyzer;

/**
 * Holds one app's queue statistics for a session. The sums start at zero and grow through
 * addQueueSums until computePercents turns them into percentages.
 */
public class ActiveApp implements Report {
    public String packageName;
    public String appName;
    public int installationNumber;
    public int sessionNumber;
    public long startedWallclock;
    public int uid;
    public int txQueueSum = 0;
    public int rxQueueSum = 0;
    public boolean txMax = false;
    public boolean rxMax = false;
    public int txPercent;
    public int rxPercent;
    public int sampleCount = 0;

    public ActiveApp(int installNumber, int sesNumber, long time, int uid, String packageName) {
        this.startedWallclock = time;
        this.installationNumber = installNumber;
        this.sessionNumber = sesNumber;
        this.uid = uid;
        this.packageName = packageName;
    }

    public void addQueueSums(int tx, int rx) {
        this.txQueueSum += tx;
        this.rxQueueSum += rx;
    }

    public void setAppName(String name) {
        this.appName = name;
    }

    public void computePercents(int txSamples, int rxSamples) {
        // Each percentage is the mean queue sum per sample times 100, rounded to the nearest
        // integer. For example, a txQueueSum of 3 over 4 samples gives 75.
        this.txPercent = (int) Math.round(((double) txQueueSum / (txSamples*1.0)) * 100.0);
        this.rxPercent = (int) Math.round(((double) rxQueueSum / (rxSamples*1.0)) * 100.0);
    }

    @Override
    public String getType() { return "active_app"; }

    /**
     * Return human-readable string representation
     */
    @Override
    public String toString() {
        return "ActiveApp{" +
                "name='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", installationNumber=" + installationNumber +
                ", sessionNumber=" + sessionNumber +
                ", startedWallclock=" + startedWallclock +
                ", uid=" + uid +
                ", txQueueSum=" + txQueueSum +
                ", rxQueueSum=" + rxQueueSum +
                ", txMax=" + txMax +
                ", rxMax=" + rxMax +
                ", txPercent= " + txPercent +
                ", rxPercent= " + rxPercent +
                ", sampleCount=" + sampleCount +
                '}';
    }
}
