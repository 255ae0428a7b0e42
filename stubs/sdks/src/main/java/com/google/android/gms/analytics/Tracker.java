// Stand-in for the older web-analytics SDK's tracker (not served by the registry). Its collection
// server can't be had: it stamps each hit with the tracking id and settings, keeps the hits of the
// sampled-in share, and holds them.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private boolean anonymizeIp;
    private boolean exceptionReporting;
    private boolean autoActivityTracking;
    private long sessionTimeout = 1800;
    private double sampleRate = 100.0;

    Tracker(String trackingId) { this.trackingId = trackingId; }

    public void setAnonymizeIp(boolean anonymize) { anonymizeIp = anonymize; }
    public void enableExceptionReporting(boolean enable) { exceptionReporting = enable; }
    public void enableAutoActivityTracking(boolean enable) { autoActivityTracking = enable; }
    public void setSessionTimeout(long seconds) { sessionTimeout = seconds; }
    public void setSampleRate(double percent) { sampleRate = percent; }

    public synchronized void send(Map<String, String> params) {
        if (Math.random() * 100 >= sampleRate) return;
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        if (anonymizeIp) hit.put("&aip", "1");
        hits.add(hit);
    }

    public synchronized List<Map<String, String>> getHits() { return Collections.unmodifiableList(new ArrayList<>(hits)); }
}
