/*
 * Gathers automatic gain control (AGC) levels from raw GNSS measurements for GPS and GLONASS. It
 * writes their minimum, maximum, mean and variance into the Gnss objects it was given. A round
 * starts with reset(), which clears the sums and sample lists and turns collecting on; measurement
 * events are ignored until then. Minimum and maximum are updated as each sample arrives. finish()
 * turns collecting off and computes mean and variance from the sums and stored values.
 */
package com.pelnevel.appanalyzer;

import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.MonitorClock;

@RequiresApi(api = 24)
public class GnssMeasurementsListener extends GnssMeasurementsEvent.Callback {
    public double gpsAgcSum = 0.0;
    public int gpsAgcCount = 0;
    public double allCn0Sum = 0.0;
    public int allCn0Count = 0;
    public Gnss gpsStats;
    /**
     * Raw AGC samples, kept so finish can compute the variance around the mean; entries are boxed
     * Double, matching the cast in agcVariance.
     */
    public List gpsAgcValues = new ArrayList();
    /**
     * Distinct satellite IDs seen this round; the contains check keeps each ID once.
     */
    public List gpsSvids = new ArrayList();
    public boolean collecting = false;

    public double glonassAgcSum;
    public int glonassAgcCount;
    public double allAgcSum;
    public int allAgcCount;
    public List glonassAgcValues;
    public List glonassSvids;
    public Gnss glonassStats;
    public Gnss allStats;

    public GnssMeasurementsListener(Gnss s1, Gnss s2, Gnss s3) {
        this.gpsStats = s1;
        this.glonassAgcSum = 0.0;
        this.glonassAgcCount = 0;
        this.allAgcSum = 0.0;
        this.allAgcCount = 0;
        this.glonassAgcValues = new ArrayList();
        this.glonassSvids = new ArrayList();
        this.glonassStats = s2;
        this.allStats = s3;
    }

    // Population variance; fewer than five samples give no result
    public final Double agcVariance(double mean, List values) {
        if (values.size() < 5) {
            return Double.NEGATIVE_INFINITY;
        }
        double squaredSum = 0.0;
        int count = 0;
        for (Double value : (List<Double>) values) {
            squaredSum += Math.pow(value - mean, 2.0);
            count++;
        }
        return squaredSum / count;
    }

    /**
     * Does nothing unless a round is running, and computes results only when the argument is true.
     * A constellation with no AGC samples keeps whatever average and variance it already had.
     */
    public void finish(boolean gpsAgcSample) {
        if (this.collecting) {
            this.collecting = false;
            if (gpsAgcSample) {
                int gpsAgcSample1 = this.gpsAgcCount;
                if (gpsAgcSample1 > 0) {
                    // For example, a sum of -12.0 over 4 samples gives an average of -3.0 dB.
                    this.gpsStats.avgAgcLevelDb = this.gpsAgcSum / gpsAgcSample1;
                    this.gpsStats.agcLevelDbVariance = this.agcVariance(this.gpsStats.avgAgcLevelDb, this.gpsAgcValues);
                }

                gpsAgcSample1 = this.glonassAgcCount;
                if (gpsAgcSample1 > 0) {
                    this.glonassStats.avgAgcLevelDb = this.glonassAgcSum / gpsAgcSample1;
                    this.glonassStats.agcLevelDbVariance = this.agcVariance(this.glonassStats.avgAgcLevelDb, this.glonassAgcValues);
                }
            }
        }

    }

    public void reset() {
        this.gpsAgcSum = 0.0;
        this.gpsAgcCount = 0;
        this.allCn0Sum = 0.0;
        this.allCn0Count = 0;
        this.gpsAgcValues.clear();
        this.gpsSvids.clear();
        this.glonassAgcSum = 0.0;
        this.glonassAgcCount = 0;
        this.allAgcSum = 0.0;
        this.allAgcCount = 0;
        this.glonassAgcValues.clear();
        this.glonassSvids.clear();
        this.collecting = true;
    }

    @Override
    public void onGnssMeasurementsReceived(GnssMeasurementsEvent measurementsEvent) {
        super.onGnssMeasurementsReceived(measurementsEvent);
        if (this.collecting) {
            Collection<GnssMeasurement> measurements = measurementsEvent.getMeasurements();
            MonitorClock.sync();
            // only one AGC sample is taken per event
            boolean agcSampled = false;
            for (GnssMeasurement measurement : measurements) {
                // Constellation type 1 is GPS and 3 is GLONASS in the Android GnssStatus
                // constants; measurements from other systems are skipped.
                if (1 == measurement.getConstellationType()) {
                    int svid = measurement.getSvid();
                    if (!this.gpsSvids.contains(svid)) {
                        this.gpsSvids.add(svid);
                    }
                    if (measurement.hasAutomaticGainControlLevelDb() && !agcSampled) {
                        double agcLevelDb = measurement.getAutomaticGainControlLevelDb();
                        // The minimum starts at positive infinity and the maximum at negative
                        // infinity, so the first sample sets both.
                        if (agcLevelDb < this.gpsStats.gpsMinAgcLevelDb) {
                            this.gpsStats.gpsMinAgcLevelDb = agcLevelDb;
                        }

                        if (agcLevelDb > this.gpsStats.gpsMaxAgcLevelDb) {
                            this.gpsStats.gpsMaxAgcLevelDb = agcLevelDb;
                        }

                        this.gpsAgcSum += agcLevelDb;
                        this.gpsAgcCount++;
                        this.gpsAgcValues.add(agcLevelDb);
                        agcSampled = true;
                    }
                }

                if (3 == measurement.getConstellationType()) {
                    int svid = measurement.getSvid();
                    if (!this.glonassSvids.contains(svid)) {
                        this.glonassSvids.add(svid);
                    }
                    // The flag is shared by both branches, so a GLONASS AGC value is taken only if
                    // no earlier measurement in the same event supplied a GPS one.
                    if (measurement.hasAutomaticGainControlLevelDb() && !agcSampled) {
                        double agcLevelDb = measurement.getAutomaticGainControlLevelDb();
                        if (agcLevelDb < this.glonassStats.gpsMinAgcLevelDb) {
                            this.glonassStats.gpsMinAgcLevelDb = agcLevelDb;
                        }

                        if (agcLevelDb > this.glonassStats.gpsMaxAgcLevelDb) {
                            this.glonassStats.gpsMaxAgcLevelDb = agcLevelDb;
                        }

                        this.glonassAgcSum += agcLevelDb;
                        this.glonassAgcCount++;
                        this.glonassAgcValues.add(agcLevelDb);
                        agcSampled = true;
                    }
                }
            }
        }

    }

    @Override
    public void onStatusChanged(int status) {
        super.onStatusChanged(status);
    }
}
