// Stand-in for the monitoring agent's video extension (not served by the registry): its start.
package com.newrelic.videoagent.core;

import android.content.Context;

public final class NRVideo {
    private static NRVideo instance;
    private final Context context;
    private final NRVideoConfiguration configuration;

    private NRVideo(Context context, NRVideoConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public static Builder newBuilder(Context context) { return new Builder(context); }

    public static NRVideo getInstance() { return instance; }

    public NRVideoConfiguration getConfiguration() { return configuration; }

    public static final class Builder {
        private final Context context;
        private NRVideoConfiguration configuration;

        Builder(Context context) { this.context = context.getApplicationContext(); }

        public Builder withConfiguration(NRVideoConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        public NRVideo build() {
            instance = new NRVideo(context, configuration);
            return instance;
        }
    }
}
