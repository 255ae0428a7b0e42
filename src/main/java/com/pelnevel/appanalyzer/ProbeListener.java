/*
 * Callbacks a ProbeClient listener implements to receive echo replies and timeouts, progress,
 * transfer totals, per-probe completion, results and the end of a run.
 */
package com.pelnevel.appanalyzer;

/**
 * Probe listener to interface with ProbeClient.
 */

public interface ProbeListener {
    void onEchoReceived2(ProbeClient.Echo echo);
    void onFinished();
    void onEchoTimeout(ProbeClient.Echo echo);
    void onProgress(long bytesTotal, long bitsPerSecond, int threadsActive);
    void onResult(String result, String duration, long elapsedTime);
    void onProbeDone(ProbeClient.Probe probe, int count);
    void onTransfer(long bytesTotal, long totalMicros, int testType);
}
