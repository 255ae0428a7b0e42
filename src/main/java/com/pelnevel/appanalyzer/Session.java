/*
 * Accumulates one measurement session as a flat set of public fields: network identity, location,
 * download and upload throughput, latency, echo and probe statistics, Wi-Fi and cell details, and
 * device and host application info. The constructor records the installation number, an SDK
 * version string and the service start time, then calls `reset(true)` to put every per-session
 * field at its "no data" value. Later calls to `reset(false)` do the same but keep `userSession`,
 * which `setSessionNumber` fills only while it is -1. Many getters map those "no data" values to
 * null, and `getType` names the dataset "session", the same key `Reporter` checks for sessions.
 */
package com.pelnevel.appanalyzer;

import unnamed.PelnevelUtils;

public class Session implements Report {
    public String subscriberMNC;
    /**
     * `toString` prints this field under the key `subscriberMCC`.
     */
    public String subscriberMCC_str;
    public String networkMNC;
    public String networkMCC;
    public double latitude;
    public double longitude;
    public int signalStrength;
    public long locationTime;
    public int areaCode;
    public long serviceStartedOn;
    public long duration;
    public long startedMonotonic;
    public long startedWallclock;
    public double downloadConstrainedSpeed;
    public long downloadConstrainedDuration;
    public double downloadUnconstrainedSpeed;
    public long downloadUnconstrainedDuration;
    public long downloadTotalBytes;
    public long downloadTotalPackets;
    public double downloadAverageSpeed;
    public double uploadConstrainedSpeed;
    public long uploadConstrainedDuration;
    public double uploadUnconstrainedSpeed;
    public long uploadUnconstrainedDuration;
    public long uploadTotalBytes;
    public long uploadTotalPackets;
    public double uploadAverageSpeed;
    /**
     * -1 means not measured. `getLatency` and `getLatencyAverageDeviation` return null unless the
     * value is above -1, so 0 comes out as a real value.
     */
    public double latency;
    public double latencyAverageDeviation;
    public long latencyMax;
    /**
     * `reset` starts this long field at 2147483647, the int maximum rather than `Long.MAX_VALUE`.
     * No getter here maps it to null, and `toString` prints it as is.
     */
    public long latencyMin;
    public double batteryLevel;
    public int cellTech;
    public String ssid;
    public String bssid;
    public String ipAddress;
    public String probeServerIpAddress;
    public double echoServerProcessingOffsetAvg;
    public int multiSim;
    public String simCardName;
    public String licenceKey;
    public String nrState;
    public String optional1;
    public String optional2;
    public String optional3;
    public String deviceModel;
    public String deviceOsVersion;
    public String deviceVendor;
    public String hostApplicationName;
    public String hostApplicationPackageName;
    public String hostApplicationVersion;
    /**
     * Survives `reset(false)`. It stays -1 after `reset(true)` until `setSessionNumber` copies the
     * first session number into it.
     */
    public int userSession;
    public boolean hasLocation;
    public String locationSource;
    public float locationSpeed;
    public boolean hasLocationSpeed;
    public float locationAccuracy;
    public boolean hasLocationAccuracy;
    public double altitude;
    public boolean hasAltitude;
    public float altitudeAccuracy;
    public boolean hasAltitudeAccuracy;
    public long tileId;
    public int deviceId;
    public int hostActivityId;
    public int hostApplicationId;
    public int simCardId;
    public int arfcn;
    public long cellId;
    public String endReason;
    public long locationRequestTime;
    public boolean isSimChanged;
    public int sessionNumber;
    public boolean screenOn;
    public String sdkVersion;
    public int installationNumber;
    public long voiceCall;
    public double dlSpeedAverageDeviation;
    public double ulSpeedAverageDeviation;
    public double dlBytesAverageDeviation;
    public double ulBytesAverageDeviation;
    public double dlPacketsAverageDeviation;
    public double ulPacketsAverageDeviation;
    public String techType;
    public boolean hostApplicationActive;
    public boolean jobService;
    public long serviceUptime;
    public int echosReceived;
    public int echosSent;
    public int probesReceived;
    public int probesLost;
    public long probeRelativeOWDMin;
    public long probeRelativeOWDMax;
    public double probeRelativeOWDAvg;
    public double probeRelativeOWDAverageDeviation;
    public int echosOutOfOrder;
    public int echoDuplicates;
    public double echosJitter;
    public int echoServerProcessingOffsetMin;
    public int echoServerProcessingOffsetMax;
    public long cellIdSecondary;
    public String probeServerName;
    public String probeServerVersion;
    public boolean report;
    public int isRoaming;

    /**
     * `reset(true)` runs last so its values replace Java's zero defaults; for example, `altitude`
     * becomes negative infinity and `arfcn` becomes `Integer.MAX_VALUE`. Fields that `reset` never
     * touches, such as `deviceModel` and `licenceKey`, stay null until set.
     */
    public Session(long serviceStartedOn) {
        this.installationNumber = PelnevelUtils.getInstallationNumber();
        this.sdkVersion = "2.7.0-b.3.6-with-id-no-bg";
        this.serviceStartedOn = serviceStartedOn;
        this.reset(true);
    }

    /**
     * Like the other boxed getters, this maps any value not above 0 to null. Both reset's 0.0 and
     * a negative value become null, while 0.5 is returned boxed.
     */
    public Double getUploadUnconstrainedSpeed() {
        return (uploadUnconstrainedSpeed > 0) ? uploadUnconstrainedSpeed : null;
    }

    public int getUserSession() {
        return userSession;
    }

    public boolean isHostApplicationActive() {
        return hostApplicationActive;
    }

    public boolean isJobService () { return jobService; }

    public boolean isScreenOn() {
        return screenOn;
    }

    public boolean isSimChanged () {
        return isSimChanged;
    }

    /**
     * `full` controls only `userSession`: true puts it back to -1, and false keeps it, so the next
     * `setSessionNumber` leaves it unchanged. Device info, host application info, `licenceKey`,
     * `jobService`, `installationNumber`, `sdkVersion` and `serviceStartedOn` are never touched
     * here, so they carry over from one session to the next.
     */
    public void reset(boolean full) {
        if (full)
            userSession = -1;
        // Each `has*` flag is cleared together with its value, so a value left at its reset
        // default is also marked absent.
        hasLocation = false;
        sessionNumber = -1;
        subscriberMNC = null;
        subscriberMCC_str = null;
        networkMNC = null;
        networkMCC = null;
        simCardName = null;
        latitude = 0.0D;
        longitude = 0.0D;
        locationSource = null;
        locationTime = 0L;
        hasLocationSpeed = false;
        locationSpeed = -1.0F;
        hasLocationAccuracy = false;
        locationAccuracy = -1.0F;
        hasAltitude = false;
        // Under IEEE 754 double division, -1.0 / 0.0 gives negative infinity rather than an
        // exception, so `altitude` starts at `Double.NEGATIVE_INFINITY`.
        altitude = -1.0D / 0.0;
        hasAltitudeAccuracy = false;
        altitudeAccuracy = -1.0F;
        tileId = 0L;
        duration = 0L;
        startedMonotonic = 0L;
        startedWallclock = 0L;
        downloadConstrainedSpeed = 0.0D;
        downloadConstrainedDuration = 0L;
        downloadUnconstrainedSpeed = 0.0D;
        downloadUnconstrainedDuration = 0L;
        downloadTotalBytes = 0L;
        downloadTotalPackets = 0L;
        downloadAverageSpeed = 0.0D;
        uploadConstrainedSpeed = 0.0D;
        uploadConstrainedDuration = 0L;
        uploadUnconstrainedSpeed = 0.0D;
        uploadUnconstrainedDuration = 0L;
        uploadTotalBytes = 0L;
        uploadTotalPackets = 0L;
        uploadAverageSpeed = 0.0D;
        latency = -1.0D;
        latencyAverageDeviation = -1.0D;
        latencyMax = -1L;
        // Seeded with the int maximum even though the field is a long, while `latencyMax` starts
        // at -1, below any non-negative latency.
        latencyMin = 2147483647L;
        batteryLevel = 0.0D;
        techType = null;
        cellTech = 0;
        ssid = null;
        bssid = null;
        hostApplicationActive = false;
        screenOn = false;
        ipAddress = null;
        probeServerIpAddress = null;
        deviceId = -1;
        hostApplicationId = -1;
        simCardId = -1;
        hostActivityId = -1;
        isSimChanged = false;
        isRoaming  = 0;
        multiSim = 0;
        // The optional fields, `nrState`, `endReason` and the probe server strings reset to the
        // empty string rather than null, unlike the network, SIM and Wi-Fi strings above.
        optional1 = "";
        optional2 = "";
        optional3 = "";
        echosReceived = 0;
        echosSent = 0;
        probesReceived = 0;
        probesLost = 0;
        cellId = -1;
        areaCode = -1;
        // `Integer.MAX_VALUE` marks an unknown `arfcn` and signal strength, the same convention
        // `RadioWifi` uses for `signalStrength` and `frequency`.
        arfcn = Integer.MAX_VALUE;
        signalStrength = Integer.MAX_VALUE;
        nrState = "";

        locationRequestTime = -1L;
        serviceUptime = -1L;
        endReason = "";

        dlSpeedAverageDeviation = -1.0D;
        ulSpeedAverageDeviation = -1.0D;
        dlBytesAverageDeviation = -1.0D;
        ulBytesAverageDeviation = -1.0D;
        dlPacketsAverageDeviation = -1.0D;
        ulPacketsAverageDeviation = -1.0D;

        voiceCall = -1L;

        // Min and max start at the opposite extremes, `Long.MAX_VALUE` and `Long.MIN_VALUE`, so
        // taking min or max with any first sample yields that sample. The average and its
        // deviation start at `Double.MAX_VALUE`.
        probeRelativeOWDMin = 9223372036854775807L;
        probeRelativeOWDMax = -9223372036854775808L;
        probeRelativeOWDAvg = 1.7976931348623157E308D;
        probeRelativeOWDAverageDeviation = 1.7976931348623157E308D;
        echosOutOfOrder = -1;
        echoDuplicates = -1;
        echosJitter = -1.0D;
        // Same extreme seeding for the int server processing offsets: min at `Integer.MAX_VALUE`
        // and max at `Integer.MIN_VALUE`.
        echoServerProcessingOffsetMin = 2147483647;
        echoServerProcessingOffsetMax = -2147483648;
        echoServerProcessingOffsetAvg = -1.0D;
        probeServerName = "";
        probeServerVersion = "";
        cellIdSecondary = -1L;
        report = false;
    }

    /**
     * Not cleared by `reset`, so device info set once stays across sessions.
     */
    public void setDeviceInfo(String deviceModel, String deviceOsVersion, String deviceVendor) {
        this.deviceModel = deviceModel;
        this.deviceOsVersion = deviceOsVersion;
        this.deviceVendor = deviceVendor;
    }

    /**
     * Also untouched by `reset`, so host application details persist across sessions.
     */
    public void setHostApplicationInfo(String hostApplicationName, String hostApplicationPackageName, String hostApplicationVersion) {
        this.hostApplicationName = hostApplicationName;
        this.hostApplicationPackageName = hostApplicationPackageName;
        this.hostApplicationVersion = hostApplicationVersion;
    }

    /**
     * Sets `sessionNumber` on every call but fills `userSession` only while it is -1. After
     * `reset(true)`, calls with 5 then 6 leave `userSession` at 5. A later `reset(false)` followed
     * by 7 keeps `userSession` at 5 while `sessionNumber` becomes 7.
     */
    public void setSessionNumber(int sessionNumber) {
        this.sessionNumber = sessionNumber;
        if (userSession == -1)
            userSession = sessionNumber;
    }

    public double getBatteryLevel() {
        return batteryLevel;
    }

    public String getBssid() {
        return bssid;
    }

    public int getCellTech() {
        return cellTech;
    }

    public int getDeviceId() {
        return deviceId;
    }

    /**
     * Returns null for 0 and for negative durations; a positive duration is boxed to `Long`.
     */
    public Long getDownloadConstrainedDuration() {
        return (downloadConstrainedDuration > 0) ? downloadConstrainedDuration : null;
    }

    public Double getDownloadConstrainedSpeed() {
        return (downloadConstrainedSpeed > 0) ? downloadConstrainedSpeed : null;
    }

    public Long getDownloadTotalBytes() {
        return (downloadTotalBytes > 0) ? downloadTotalBytes : null;
    }

    @Override
    public String getType() {
        return "session";
    }

    public Long getDownloadUnconstrainedDuration() {
        return (downloadUnconstrainedDuration > 0) ? downloadUnconstrainedDuration : null;
    }

    public Double getDownloadUnconstrainedSpeed() {
        return (downloadUnconstrainedSpeed > 0) ? downloadUnconstrainedSpeed : null;
    }

    public long getDuration() {
        return duration;
    }

    public int getHostApplicationId() {
        return hostApplicationId;
    }

    public int getInstallationNumber() {
        return installationNumber;
    }

    /**
     * Returns the stored address passed through PelnevelUtils.stripExtension, so it can differ
     * from the raw field that toString prints.
     */
    public String getIpAddress() {
        return PelnevelUtils.stripExtension(ipAddress);
    }

    /**
     * The test `latency > -1` keeps 0 and any value between -1 and 0, so -0.5 is returned; only -1
     * and below become null.
     */
    public Double getLatency() {
        return (latency > -1) ? latency : null;
    }

    public Double getLatencyAverageDeviation() {
        return (latencyAverageDeviation > -1) ? latencyAverageDeviation : null;
    }

    /**
     * Returns null while `latencyMax` is still reset's -1; 0 and above are returned.
     */
    public Long getLatencyMax() {
        return (latencyMax > -1) ? latencyMax : null;
    }

    public String getProbeServerIpAddress() {
        return probeServerIpAddress;
    }

    public int getSessionNumber() {
        return sessionNumber;
    }

    public String getSsid() {
        return ssid;
    }

    public long getStartedMonotonic() {
        return startedMonotonic;
    }

    /**
     * Prints raw field values, so reset defaults such as -1, `Integer.MAX_VALUE` or negative
     * infinity appear as numbers rather than the nulls the getters give.
     */
    @Override
    public String toString() {
        return "Session{" +
                "sessionNumber=" + sessionNumber +
                ", userSession=" + userSession +
                ", installationNumber=" + installationNumber +
                ", subscriberMNC='" + subscriberMNC + '\'' +
                ", subscriberMCC='" + subscriberMCC_str + '\'' +
                ", networkMNC='" + networkMNC + '\'' +
                ", networkMCC='" + networkMCC + '\'' +
                ", simCardName='" + simCardName + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", locationSource='" + locationSource + '\'' +
                ", locationTime=" + locationTime +
                ", locationSpeed=" + locationSpeed +
                ", locationAccuracy=" + locationAccuracy +
                ", altitude=" + altitude +
                ", altitudeAccuracy=" + altitudeAccuracy +
                ", tileId=" + tileId +
                ", duration=" + duration +
                ", startedMonotonic=" + startedMonotonic +
                ", startedWallclock=" + startedWallclock +
                ", downloadConstrainedSpeed=" + downloadConstrainedSpeed +
                ", downloadConstrainedDuration=" + downloadConstrainedDuration +
                ", downloadUnconstrainedSpeed=" + downloadUnconstrainedSpeed +
                ", downloadUnconstrainedDuration=" + downloadUnconstrainedDuration +
                ", downloadTotalBytes=" + downloadTotalBytes +
                ", downloadTotalPackets=" + downloadTotalPackets +
                ", downloadAverageSpeed=" + downloadAverageSpeed +
                ", uploadConstrainedSpeed=" + uploadConstrainedSpeed +
                ", uploadConstrainedDuration=" + uploadConstrainedDuration +
                ", uploadUnconstrainedSpeed=" + uploadUnconstrainedSpeed +
                ", uploadUnconstrainedDuration=" + uploadUnconstrainedDuration +
                ", uploadTotalBytes=" + uploadTotalBytes +
                ", uploadTotalPackets=" + uploadTotalPackets +
                ", uploadAverageSpeed=" + uploadAverageSpeed +
                ", latency=" + latency +
                ", latencyAverageDeviation=" + latencyAverageDeviation +
                ", latencyMax=" + latencyMax +
                ", latencyMin=" + latencyMin +
                ", ipAddress='" + ipAddress + '\'' +
                ", batteryLevel=" + batteryLevel +
                ", techType='" + techType + '\'' +
                ", cellTech=" + cellTech +
                ", ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", probeServerIpAddress='" + probeServerIpAddress + '\'' +
                ", hostApplicationActive=" + hostApplicationActive +
                ", screenOn=" + screenOn +
                ", hostApplicationId=" + hostApplicationId +
                ", deviceId=" + deviceId +
                ", simCardId=" + simCardId +
                ", isSimChanged=" + isSimChanged +
                ", jobService=" + jobService +
                ", hostActivityId=" + hostActivityId +
                ", multiSim=" + multiSim +
                ", isRoaming=" + isRoaming +
                ", optional1='" + optional1 + '\'' +
                ", optional2='" + optional2 + '\'' +
                ", optional3='" + optional3 + '\'' +
                ", echosReceived=" + echosReceived +
                ", echosSent=" + echosSent +
                ", probesReceived=" + probesReceived +
                ", probesLost=" + probesLost +
                ", cellId=" + cellId +
                ", areaCode=" + areaCode +
                ", arfcn=" + arfcn +
                ", signalStrength=" + signalStrength +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceOsVersion='" + deviceOsVersion + '\'' +
                ", deviceVendor='" + deviceVendor + '\'' +
                ", hostApplicationName='" + hostApplicationName + '\'' +
                ", hostApplicationPackageName='" + hostApplicationPackageName + '\'' +
                ", hostApplicationVersion='" + hostApplicationVersion + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", licenceKey='" + licenceKey + '\'' +
                ", nrState='" + nrState + '\'' +
                ", locationRequestTime=" + locationRequestTime +
                ", serviceUptime=" + serviceUptime +
                ", serviceStartedOn=" + serviceStartedOn +
                ", endReason='" + endReason + '\'' +
                ", hasLocation=" + hasLocation +
                ", voiceCall=" + voiceCall +
                ", dlSpeedAverageDeviation=" + dlSpeedAverageDeviation +
                ", ulSpeedAverageDeviation=" + ulSpeedAverageDeviation +
                ", dlBytesAverageDeviation=" + dlBytesAverageDeviation +
                ", ulBytesAverageDeviation=" + ulBytesAverageDeviation +
                ", dlPacketsAverageDeviation=" + dlPacketsAverageDeviation +
                ", ulPacketsAverageDeviation=" + ulPacketsAverageDeviation +
                ", probeRelativeOWDMin=" + probeRelativeOWDMin +
                ", probeRelativeOWDMax=" + probeRelativeOWDMax +
                ", probeRelativeOWDAvg=" + probeRelativeOWDAvg +
                ", probeRelativeOWDAverageDeviation=" + probeRelativeOWDAverageDeviation +
                ", echosOutOfOrder=" + echosOutOfOrder +
                ", echoDuplicates=" + echoDuplicates +
                ", echosJitter=" + echosJitter +
                ", echoServerProcessingOffsetMin=" + echoServerProcessingOffsetMin +
                ", echoServerProcessingOffsetMax=" + echoServerProcessingOffsetMax +
                ", echoServerProcessingOffsetAvg=" + echoServerProcessingOffsetAvg +
                ", cellIdSecondary=" + cellIdSecondary +
                ", report=" + report +
                '}';
    }

    public long getStartedWallclock() {
        return startedWallclock;
    }

    public String getTechType() {
        return techType;
    }

    public Long getUploadConstrainedDuration() {
        return (uploadConstrainedDuration > 0) ? uploadConstrainedDuration : null;
    }

    public Double getUploadConstrainedSpeed() {
        return (uploadConstrainedSpeed > 0) ? uploadConstrainedSpeed: null;
    }

    /**
     * Same above-zero rule as the other boxed getters: a session with no upload bytes yields null
     * rather than 0.
     */
    public Long getUploadTotalBytes() {
        return (uploadTotalBytes > 0) ? uploadTotalBytes : null;
    }

    public Long getUploadUnconstrainedDuration() {
        return (uploadUnconstrainedDuration > 0) ? uploadUnconstrainedDuration : null;
    }

    /**
     * Abstract, so it cannot be instantiated directly, and it holds only static strings.
     * `endReason` itself resets to the empty string, which is none of these values.
     */
    public static abstract class EndReason {
        public static String timeLimit = "TIME_LIMIT";
        public static String handover = "HANDOVER";
        public static String tech = "TECH";
        public static String noData = "NO_DATA";
    }

}
