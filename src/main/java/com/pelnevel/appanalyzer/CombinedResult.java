package com.pelnevel.appanalyzer;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.NetworkProbeReport;

// Wrapper utility class for NetworkProbeReport
@Instrumented
public class CombinedResult {
    /**
     * Rows keep the order they were added in. toJsonArray emits one element per row in that order,
     * and an empty list gives "[]".
     */
    public List<NetworkProbeReport> rows = new ArrayList<NetworkProbeReport>();

    public JSONArray toJsonArray() {
        JSONArray arr = new JSONArray();
        for (NetworkProbeReport r: rows) {
            arr.put(r.toJson());
        }
        return arr;
    }

    public void addRow(NetworkProbeReport result) {
        rows.add(result);
    }

    public String toJsonString() {
        return toJsonArray().toString();
    }
}
