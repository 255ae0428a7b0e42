/*
 * GSM radio report adding rssi, ber, receivePower and arfcn to the RadioSample fields.
 * Integer.MAX_VALUE marks a reading that was not measured, and reset() restores that marker so an
 * instance can be reused.
 */
package com.pelnevel.appanalyzer;

import com.pelnevel.appanalyzer.RadioSample;

public class RadioGsm extends RadioSample implements Report{
    
    public int rssi = Integer.MAX_VALUE;
    public int ber = Integer.MAX_VALUE;
    public int receivePower = Integer.MAX_VALUE;

    public int arfcn = Integer.MAX_VALUE;

    public RadioGsm(boolean registered) {
        super(registered);
    }
    public RadioGsm() {

    }

    /**
     * Resets only this class's fields; inherited RadioSample values stay as they were.
     */
    public void reset() {
        rssi = Integer.MAX_VALUE;
        ber = Integer.MAX_VALUE;
        receivePower = Integer.MAX_VALUE;
        arfcn = Integer.MAX_VALUE;
    }

    @Override
    public String getType() {
        return "radio_gsm";
    }

    @Override
    public String toString() {
        return "RadioGsm{" +
                super.toString() +
                ", rssi=" + rssi +
                ", ber=" + ber +
                ", receivePower=" + receivePower +
                ", arfcn=" + arfcn +
                '}';
    }
}
