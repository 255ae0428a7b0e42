/*
 * Accumulates carrier-to-noise density (C/N0) readings from satellite status callbacks for GPS and
 * GLONASS. It turns them into averages, a maximum and satellite counts on the Gnss objects it
 * holds. reset() zeroes the sums, clears the ID lists, puts sentinels on the averages and maximum,
 * and turns collecting on; callbacks are ignored until then. Every callback adds its readings
 * again, so the averages cover all readings in the round rather than one per satellite.
 * publishStats() turns collecting off and writes the averages and the distinct visible and used
 * satellite counts.
 */
package com.pelnevel.appanalyzer;

import android.location.GnssStatus;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = 24)
public class GnssStatusListener extends GnssStatus.Callback {
    /**
     * These lists are static, so all instances share them, and constructing a new listener
     * replaces them for every instance.
     */
    public static List gpsSvids;
    public static List gpsUsedSvids;

    public static List glonassSvids;
    public static List glonassUsedSvids;
    public double gpsCn0Sum;
    public int gpsCn0Count;
    public double gpsUsedCn0Sum;
    public int gpsUsedCn0Count;
    public double glonassCn0Sum;
    public int glonassCn0Count;
    public double glonassUsedCn0Sum;
    public int glonassUsedCn0Count;
    public int gpsPrevSvid;
    public int gpsPrevType;
    public int glonassPrevSvid;
    public int glonassPrevType;
    public Gnss gpsStats;
    public Gnss glonassStats;
    public Gnss allStats;
    /**
     * Starts false, so nothing is collected before the first reset().
     */
    public boolean collecting;

    public GnssStatusListener(Gnss gps, Gnss glonass, Gnss all) {
        this.gpsStats = gps;
        this.glonassStats = glonass;
        this.allStats = all;
        gpsSvids = new ArrayList();
        gpsUsedSvids = new ArrayList();
        glonassSvids = new ArrayList();
        glonassUsedSvids = new ArrayList();
    }

    /**
     * Only the first call after a reset writes results; later calls do nothing until the next
     * reset.
     */
    public void publishStats() {
        if (this.collecting) {
            this.collecting = false;
            Gnss stats = this.gpsStats;
            double average;
            // Example: readings of 30 and 40 dB-Hz across two callbacks give 35. With no positive
            // reading, negative infinity is stored as the empty marker.
            if (this.gpsCn0Count > 0) {
                average = this.gpsCn0Sum / this.gpsCn0Count;
            } else {
                average = Double.NEGATIVE_INFINITY;
            }

            stats.avgCn0DbHzAll = average;
            if (this.gpsUsedCn0Count > 0) {
                this.gpsStats.avgCn0DbHz = this.gpsUsedCn0Sum / this.gpsUsedCn0Count;
            } else {
                this.gpsStats.avgCn0DbHz = Double.NEGATIVE_INFINITY;
            }

            // These are sizes of the distinct-ID lists, so a satellite reported in many callbacks
            // counts only once.
            this.gpsStats.gpsSatelliteCountAll = gpsSvids.size();
            this.gpsStats.satelliteCount = gpsUsedSvids.size();
            stats = this.glonassStats;
            if (this.glonassCn0Count > 0) {
                average = this.glonassCn0Sum / this.glonassCn0Count;
            } else {
                average = Double.NEGATIVE_INFINITY;
            }

            stats.avgCn0DbHzAll = average;
            if (this.glonassUsedCn0Count > 0) {
                this.glonassStats.avgCn0DbHz = this.glonassUsedCn0Sum / this.glonassUsedCn0Count;
            } else {
                this.glonassStats.avgCn0DbHz = Double.NEGATIVE_INFINITY;
            }

            this.glonassStats.gpsSatelliteCountAll = glonassSvids.size();
            this.glonassStats.satelliteCount = glonassUsedSvids.size();
        }

    }

    public void reset() {
        gpsSvids.clear();
        gpsUsedSvids.clear();
        this.gpsCn0Sum = 0.0;
        this.gpsCn0Count = 0;
        this.gpsStats.avgCn0DbHzAll = Double.NEGATIVE_INFINITY;
        this.gpsUsedCn0Sum = 0.0;
        this.gpsUsedCn0Count = 0;
        this.gpsStats.avgCn0DbHz = Double.NEGATIVE_INFINITY;
        // The maximum is raised during collection, so it has to start below any reading in each
        // round.
        this.gpsStats.maxCn0DbHz = Double.NEGATIVE_INFINITY;
        this.gpsPrevSvid = -1;
        this.gpsPrevType = -1;
        glonassSvids.clear();
        glonassUsedSvids.clear();
        this.glonassCn0Sum = 0.0;
        this.glonassCn0Count = 0;
        this.glonassStats.avgCn0DbHzAll = Double.NEGATIVE_INFINITY;
        this.glonassUsedCn0Sum = 0.0;
        this.glonassUsedCn0Count = 0;
        this.glonassStats.avgCn0DbHz = Double.NEGATIVE_INFINITY;
        this.glonassStats.maxCn0DbHz = Double.NEGATIVE_INFINITY;
        this.glonassPrevSvid = -1;
        this.glonassPrevType = -1;
        this.collecting = true;
    }

    @Override
    public void onFirstFix(int ttffMillis) {
        super.onFirstFix(ttffMillis);
    }

    @Override
    public void onSatelliteStatusChanged(GnssStatus status) {
        if (this.collecting) {
            super.onSatelliteStatusChanged(status);
            int satelliteCount = status.getSatelliteCount();

            // Each satellite index in the status is split by constellation type: 1 is GPS and 3 is
            // GLONASS, and other constellations are ignored.
            for(int i = 0; i < satelliteCount; ++i) {
                if (status.getConstellationType(i) == 1) {
                    int svid = status.getSvid(i);
                    double cn0DbHz = status.getCn0DbHz(i);
                    // Readings of 0 or below are left out of the sums, but the satellite still
                    // counts as visible.
                    if (cn0DbHz > 0.0) {
                        this.gpsCn0Sum += cn0DbHz;
                        ++this.gpsCn0Count;
                    }

                    if (!gpsSvids.contains(svid)) {
                        gpsSvids.add(svid);
                    }

                    // A satellite joins the used list once any callback in the round reports it
                    // used in a fix. Only its positive readings from such callbacks feed the used
                    // average and the maximum.
                    if (status.usedInFix(i)) {
                        if (!gpsUsedSvids.contains(svid)) {
                            gpsUsedSvids.add(svid);
                        }

                        if (cn0DbHz > 0.0) {
                            this.gpsUsedCn0Sum += cn0DbHz;
                            ++this.gpsUsedCn0Count;
                            if (cn0DbHz > this.gpsStats.maxCn0DbHz) {
                                this.gpsStats.maxCn0DbHz = cn0DbHz;
                            }
                        }
                    }
                }

                if (status.getConstellationType(i) == 3) {
                    int svid = status.getSvid(i);
                    double cn0DbHz = status.getCn0DbHz(i);
                    if (cn0DbHz > 0.0) {
                        this.glonassCn0Sum += cn0DbHz;
                        ++this.glonassCn0Count;
                    }

                    if (!glonassSvids.contains(svid)) {
                        glonassSvids.add(svid);
                    }

                    if (status.usedInFix(i)) {
                        if (!glonassUsedSvids.contains(svid)) {
                            glonassUsedSvids.add(svid);
                        }

                        if (cn0DbHz > 0.0) {
                            this.glonassUsedCn0Sum += cn0DbHz;
                            ++this.glonassUsedCn0Count;
                            if (cn0DbHz > this.glonassStats.maxCn0DbHz) {
                                this.glonassStats.maxCn0DbHz = cn0DbHz;
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onStarted() {
        super.onStarted();
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }
}
