/*
 * WCDMA radio report adding asu, receivePower and uarfcn to the RadioSample fields and tagged
 * "radio_wcdma". These fields start at Java's default of 0 rather than a MAX_VALUE marker, so a 0
 * may mean the value was never set.
 */
package com.pelnevel.appanalyzer;

import com.pelnevel.appanalyzer.RadioSample;

public class RadioWcdma extends RadioSample implements Report{
    
    public int asu;
    public int receivePower;
    public int uarfcn;

    public RadioWcdma(boolean registered) {
        super(registered);
    }
    public RadioWcdma() {

    }

    public void reset() {

    }

    @Override
    public String getType() {
        return "radio_wcdma";
    }

    @Override
    public String toString() {
        return "RadioWcdma{" +
                super.toString() +
                ", asu=" + asu +
                ", receivePower=" + receivePower +
                ", uarfcn=" + uarfcn +
                '}';
    }
}
