/*
 * Holds the data for a "missing_coverage" report: subscriber and network operator codes, visible
 * and registered cell counts per generation, and voice, data and out-of-service flags. It also
 * carries an optional location fix with accuracy data, a timestamp and identifying metadata.
 * Callers fill the public fields directly, and toString renders every field for logging.
 */
package com.pelnevel.appanalyzer;

import unnamed.PelnevelUtils;

/**
 * Missing coverage report
 */

public class MissingCoverageReport implements Report {

    public String subscriberMcc;
    public String subscriberMnc;
    public String networkMcc;
    public String networkMnc;

    /**
     * Counts per generation, kept separately from the registered counts below; both start at 0.
     */
    public int cells2G;
    public int cells3G;
    public int cells4G;
    public int cells5G;
    public int registeredCells2G;
    public int registeredCells3G;
    public int registeredCells4G;
    public int registeredCells5G;
    /**
     * Stored and printed as given; its encoding is not interpreted in this class.
     */
    public int cellTech;

    public boolean voiceAvailable;
    /**
     * Stays false until a caller records a fix. The location fields keep their -1 markers when no
     * fix exists, so a real 0 can still be told apart.
     */
    public boolean hasLocation = false;
    public long locationTime = -1l;
    public double locationSpeed = -1;
    /**
     * Negative infinity marks an unknown altitude, because 0 and negative altitudes are real
     * values.
     */
    public double altitude = Double.NEGATIVE_INFINITY;
    public float altitudeAccuracy = -1;
    public float locationAccuracy = -1;
    public double latitude;
    public double longitude;
    public long tileId;
    public boolean dataAvailable = false;
    public boolean outOfService = false;
    public long timestamp;
    public int installationNumber;
    /**
     * A separate field from getType(), which always returns the constant tag; toString prints this
     * field.
     */
    public String type;
    public String sdkVersion = "";

    /**
     * The installation number is read once, when the report is built; the fixed sdkVersion string
     * replaces the empty default.
     */
    public MissingCoverageReport() {
        this.installationNumber = PelnevelUtils.getInstallationNumber();
        this.sdkVersion = "2.7.0-b.3.6-with-id-no-bg";
    }

    /**
     * Constant tag identifying this report kind, independent of the type field.
     */
    @Override
    public String getType() {
        return "missing_coverage";
    }

    @Override
    public String toString() {
        return "MissingCoverage{" +
                "installationNumber=" + installationNumber +
                ", timestamp=" + timestamp +
                ", type='" + type + '\'' +
                ", subscriberMCC='" + subscriberMcc + '\'' +
                ", subscriberMNC='" + subscriberMnc + '\'' +
                ", networkMCC='" + networkMcc + '\'' +
                ", networkMNC='" + networkMnc + '\'' +
                ", cells2G=" + cells2G +
                ", cells3G=" + cells3G +
                ", cells4G=" + cells4G +
                ", cells5G=" + cells5G +
                ", registeredCells2G=" + registeredCells2G +
                ", registeredCells3G=" + registeredCells3G +
                ", registeredCells4G=" + registeredCells4G +
                ", registeredCells5G=" + registeredCells5G +
                ", cellTech=" + cellTech +
                ", voiceAvailable=" + voiceAvailable +
                ", hasLocation=" + hasLocation +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", locationTime=" + locationTime +
                ", tileId=" + tileId +
                ", locationSpeed=" + locationSpeed +
                ", altitude=" + altitude +
                ", altitudeAccuracy=" + altitudeAccuracy +
                ", locationAccuracy=" + locationAccuracy +
                ", dataAvailable=" + dataAvailable +
                ", outOfService=" + outOfService +
                ", sdkVersion='" + sdkVersion + '\'' +
                '}';
    }
}
