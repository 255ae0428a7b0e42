// Stand-in for the monitoring agent's video extension (not served by the registry): its settings.
package com.newrelic.videoagent.core;

public final class NRVideoConfiguration {
    private final String applicationToken;

    private NRVideoConfiguration(String applicationToken) { this.applicationToken = applicationToken; }

    public String getApplicationToken() { return applicationToken; }

    public static final class Builder {
        private final String applicationToken;

        public Builder(String applicationToken) { this.applicationToken = applicationToken; }

        public NRVideoConfiguration build() { return new NRVideoConfiguration(applicationToken); }
    }
}
