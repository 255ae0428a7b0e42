package com.pelnevel.appanalyzer;

/** Hears a latency test: the server's address, each round trip, then the result. */
public interface LatencyListener {
    void onIPAddressResolved(String address);

    void onMeasurement(int rttMs, int sequence);

    void onResult(LatencyResult result);
}
