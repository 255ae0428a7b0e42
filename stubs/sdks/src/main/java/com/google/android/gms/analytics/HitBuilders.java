// Stand-in for the older web-analytics SDK's hit builders (not served by the registry).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {
    private HitBuilders() {}

    public static class EventBuilder {
        private final Map<String, String> params = new HashMap<>();

        public EventBuilder() { params.put("&t", "event"); }

        public EventBuilder setCategory(String category) { params.put("&ec", category); return this; }
        public EventBuilder setAction(String action) { params.put("&ea", action); return this; }
        public EventBuilder setLabel(String label) { params.put("&el", label); return this; }
        public EventBuilder setValue(long value) { params.put("&ev", Long.toString(value)); return this; }

        public Map<String, String> build() { return new HashMap<>(params); }
    }
}
