/*
 * Declares two empty inner classes for speed and signal strength samples.
 */
package com.pelnevel.appanalyzer;

public class SelfHelpReport {

    public class SpeedSample {
    }

    public class SignalStrengthSample {
    }
}
