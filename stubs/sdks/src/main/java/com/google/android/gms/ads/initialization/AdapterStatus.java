// Stand-in for the mobile ads SDK's adapter status (not served by the registry).
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    public enum State { NOT_READY, READY }

    private final State state;
    private final String description;

    public AdapterStatus(State state, String description) {
        this.state = state;
        this.description = description;
    }

    public State getInitializationState() { return state; }
    public String getDescription() { return description; }
    public int getLatency() { return 0; }
}
