/*
 * LTE radio report that adds signal, channel, timing, carrier-aggregation and NR-related readings
 * to the RadioSample fields. Unmeasured numeric readings hold Integer.MAX_VALUE, while
 * carrierAggregation, endcAvailable, nrAvailable and sectorId use -1 as their unset marker.
 * reset() restores those markers for reuse. toString also prints inherited fields such as
 * bandwidthSum, bandwidthCount, primaryCell and the display-info values.
 */
package com.pelnevel.appanalyzer;

import com.pelnevel.appanalyzer.RadioSample;

/**
 * Radio LTE report
 */

public class RadioLte extends RadioSample implements Report {
    

    public RadioLte (boolean registered) {
        super(registered);
    }
    public RadioLte () {

    }

    /**
     * Integer.MAX_VALUE means not measured, so code reading these fields must check for it before
     * treating them as real values.
     */
    public int asu = Integer.MAX_VALUE;
    public int rsrq = Integer.MAX_VALUE;
    public int rsrp = Integer.MAX_VALUE;
    public int cqi = Integer.MAX_VALUE;
    public int rssnr = Integer.MAX_VALUE;

    public int rssi = Integer.MAX_VALUE;
    public int dbm = Integer.MAX_VALUE;

    public int pci = Integer.MAX_VALUE;
    /**
     * Unlike the readings above, these use -1 as their unset marker.
     */
    public int carrierAggregation = -1;
    public int earfcn = Integer.MAX_VALUE;

    public int timingAdvance = Integer.MAX_VALUE;

    public int endcAvailable = -1;
    public int nrAvailable = -1;
    /**
     * reset() does not touch nrState, so it keeps its last value across resets.
     */
    public String nrState = "";

    public int sectorId = -1;

    public int bandwidth = Integer.MAX_VALUE;


    /**
     * Resets only this class's fields; inherited RadioSample values, including the bandwidth sums
     * printed by toString, are unchanged.
     */
    public void reset() {
        asu = Integer.MAX_VALUE;
        rsrq = Integer.MAX_VALUE;
        rsrp = Integer.MAX_VALUE;
        cqi = Integer.MAX_VALUE;
        rssnr = Integer.MAX_VALUE;
        rssi = Integer.MAX_VALUE;
        dbm = Integer.MAX_VALUE;
        pci = Integer.MAX_VALUE;
        carrierAggregation = -1;
        earfcn = Integer.MAX_VALUE;
        timingAdvance = Integer.MAX_VALUE;
        endcAvailable = -1;
        nrAvailable = -1;
        sectorId = -1;
        bandwidth = Integer.MAX_VALUE;
    }

    @Override
    public String getType() {
        return "radio_lte";
    }

    @Override
    public String toString() {
        return "RadioLte{" +
                super.toString() +
                ", sectorId='" +  sectorId +
                ", asu=" + asu +
                ", rsrq=" + rsrq +
                ", rsrp=" + rsrp +
                ", cqi=" + cqi +
                ", rssnr=" + rssnr +
                ", rssi=" + rssi +
                ", dbm=" + dbm +
                ", carrierAggregation=" + carrierAggregation +
                ", earfcn=" + earfcn +
                ", timingAdvance=" + timingAdvance +
                ", endcAvailabe=" + endcAvailable +
                ", nrAvailable=" + nrAvailable +
                ", nrState='" + nrState + '\'' +
                ", bandwidthSum=" + bandwidthSum +
                ", bandwidthCount=" + bandwidthCount +
                ", bandwidth=" + bandwidth +
                ", primaryCell=" + primaryCell +
                ", displayInfo=" + displayInfo +
                ", overrideDisplayInfo=" + overrideDisplayInfo +
                ", pci=" + pci +
                '}';
    }
}
