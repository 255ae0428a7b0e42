/*
 * Holds one latency test's outcome: server identity, round-trip latency, loss, jitter, deviation,
 * the individual samples and the duplicate samples, plus an error kind and message. Numeric fields
 * start at -1 until set. toJSONObject builds a JSON object from the fields and both sample lists,
 * and toJSON turns that object into a string.
 */
package com.pelnevel.appanalyzer;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Instrumented
public class LatencyResult {

    public String timestamp;
    public String serverName;
    public String serverIPv4;
    public String serverIPv6;
    public int latencyRT = -1;
    public double loss = -1;
    public double jitter = -1;
    public double meanAverageDeviation = -1;
    /**
     * Both lists must be set before toJSONObject runs; a null list throws inside its try, so the
     * object comes back without that array or anything after it.
     */
    public List<LatencySample> latencies;
    public List<LatencySample> duplicates;


    public Error error;

    public String errorMessage;

    public enum Error {
        NETWORK,
        NOT_FOUND,
        NOT_RESPONDING,
        OTHER
    }

    @Instrumented
    public static class LatencySample {
        public LatencySample(int seq, int rtt) {
            this.seq = seq;
            this.rtt = rtt;
        }

        public int seq;
        public int rtt;

        public int getRTT() {
            return rtt;
        }

        public int getSeq() {
            return seq;
        }

        /**
         * toJSONObject2 never returns null, so the string always comes from the instrumentation
         * helper's toString.
         */
        public String toJSON() {
            JSONObject json = toJSONObject2();
            return json == null ? json.toString() : JSONObjectInstrumentation.toString(json);
        }

        /**
         * Writes the two ints under the keys seq and rtt; for example, seq 3 and rtt 42 give
         * {"seq":3,"rtt":42}.
         */
        public JSONObject toJSONObject2() {
            JSONObject json = new JSONObject();
            try {
                json.put("seq", seq);
                json.put("rtt", rtt);
            } catch (Exception e) {
            }
            return json;
        }

        @Override
        public String toString() {
            return "LatencySample{" +
                    "seq=" + seq +
                    ", rtt=" + rtt +
                    '}';
        }
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerIPv4() {
        return serverIPv4;
    }

    public String getServerIPv6() {
        return serverIPv6;
    }

    public int getLatencyRT() {
        return latencyRT;
    }

    public double getLoss() {
        return loss;
    }

    public double getJitter() {
        return jitter;
    }

    public double getMeanAverageDeviation() {
        return meanAverageDeviation;
    }

    public List<LatencySample> getLatencies() {
        return latencies;
    }

    public List<LatencySample> getDuplicates() { return duplicates; }

    public Error getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String toJSON() {
        JSONObject json = toJSONObject();
        return json == null ? json.toString() : JSONObjectInstrumentation.toString(json);
    }

    /**
     * Builds the object in field order inside one try; an exception stops the build, and whatever
     * was put so far is returned. org.json's put removes the key for a null value, so unset
     * strings and a null error are absent. meanAverageDeviation is written under the key variance.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {

            json.put("timestamp", timestamp);
            json.put("serverName", serverName);
            json.put("serverIPv4", serverIPv4);
            json.put("serverIPv6", serverIPv6);
            json.put("latencyRT", latencyRT);
            json.put("loss", loss);
            json.put("jitter", jitter);
            json.put("variance", meanAverageDeviation);
            json.put("error", error); // written as the enum name
            json.put("errorMessage", errorMessage);

            // An empty list adds no latencies key at all, rather than an empty array.
            if (latencies.size() > 0) {
                // iterate list
                JSONArray lats = new JSONArray();
                Iterator<LatencySample> iterator = latencies.iterator();
                while (iterator.hasNext()) {
                    LatencySample sample = iterator.next();
                    lats.put(sample.toJSONObject2());
                }

                // add to JSON
                json.put("latencies", lats);
            }

            // Duplicates go under duplicateLatencies and are built the same way as the latencies
            // array.
            if (duplicates.size() > 0) {
                // iterate list
                JSONArray lats = new JSONArray();
                Iterator<LatencySample> iterator = duplicates.iterator();
                while (iterator.hasNext()) {
                    LatencySample sample = iterator.next();
                    lats.put(sample.toJSONObject2());
                }

                // add to JSON
                json.put("duplicateLatencies", lats);
            }
        } catch (Exception e) {
        }
        return json;
    }

    @Override
    public String toString() {
        // Lists the metrics and latencies but not the duplicates; variance labels
        // meanAverageDeviation, as in the JSON.
        return "LatencyResult{" +
                "timestamp='" + timestamp + '\'' +
                ", serverName='" + serverName + '\'' +
                ", serverIPv4='" + serverIPv4 + '\'' +
                ", serverIPv6='" + serverIPv6 + '\'' +
                ", latencyRT=" + latencyRT +
                ", loss=" + loss +
                ", jitter=" + jitter +
                ", variance=" + meanAverageDeviation +
                ", latencies=" + latencies +
                ", error=" + error +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
