/*
 * Holds one Wi-Fi radio report: the link details (BSSID, SSID, signal strength, link speed,
 * frequency) together with a location attached to it. The `Report` interface is implemented by
 * naming the dataset type "radio_wifi". `update` writes all the location fields at once and sets
 * `hasFix`, and `reset` clears the same group. The link fields have no setter in this class and
 * are assigned directly.
 */
package com.pelnevel.appanalyzer;

import unnamed.PelnevelUtils;

public class RadioWifi implements Report {
    public double maxSpeed = -1;
    public double latitude = -1;
    public double longitude = -1;
    public long timeStamp;
    public String bssid;
    /**
     * `Integer.MAX_VALUE` marks an unknown signal strength, as it does for `frequency`; the other
     * numeric fields use -1 for unset.
     */
    public int signalStrength = Integer.MAX_VALUE;
    public int linkSpeed = -1;
    public int frequency = Integer.MAX_VALUE;
    public float locationAccuracy = -1;
    public long locationTime = -1;
    public float locationSpeed = -1;
    public double altitude = -1;
    public float altitudeAccuracy = -1;
    public long tileId = -1;
    public long startTime = -1;
    public String ssid;

    public int installationNumber = -1;
    public int sessionNumber = -1;
    public boolean hasFix = false;

    public RadioWifi () {
        // The installation number is captured once here. `reset` leaves it, `sessionNumber`,
        // `timeStamp`, `maxSpeed` and every link field untouched.
        this.installationNumber = PelnevelUtils.getInstallationNumber();
    }

    public void reset() {
        hasFix = false;
        startTime = -1;
        latitude = -1;
        longitude = -1;
        locationAccuracy = -1;
        locationTime = -1;
        locationSpeed = -1;
        altitude = -1;
        altitudeAccuracy = -1;
        tileId = -1;
    }

    public void update(double latitude, double longitude, float accuracy, long locationTime, float locationSpeed,
                double altitude, float altitudeAccuracy, long startTime, long tileId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationAccuracy = accuracy;
        this.locationTime = locationTime;
        this.locationSpeed = locationSpeed;
        this.altitude = altitude;
        this.altitudeAccuracy = altitudeAccuracy;
        this.tileId = tileId;
        this.startTime = startTime;
        // `hasFix` is set only here and cleared only in `reset`. It therefore tells whether the
        // location fields hold values from `update` or the -1 defaults.
        hasFix = true;
    }

    @Override
    public String getType() {
        return "radio_wifi";
    }

    @Override
    public String toString() {
        return "RadioWifi{" +
                "installationNumber=" + installationNumber +
                ", sessionNumber=" + sessionNumber +
                ", timeStamp=" + timeStamp +
                ", maxSpeed=" + maxSpeed +
                ", linkSpeed=" + linkSpeed +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", locationAccuracy=" + locationAccuracy +
                ", tileId=" + tileId +
                ", signalStrength=" + signalStrength +
                ", frequency=" + frequency +
                ", SSID='" + ssid + '\'' +
                ", BSSID='" + bssid + '\'' +
                '}';
    }
}
