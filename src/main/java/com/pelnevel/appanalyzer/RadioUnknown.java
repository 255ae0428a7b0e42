/*
 * Radio report with no fields of its own; the constructor sets the inherited registered flag
 * directly, and getType tags it "radio_unknown".
 */
package com.pelnevel.appanalyzer;

import com.pelnevel.appanalyzer.RadioSample;

public class RadioUnknown extends RadioSample implements Report {

    public RadioUnknown(boolean registered) {
        this.registered = registered;
    }

    @Override
    public String getType() {
        return "radio_unknown";
    }

}
