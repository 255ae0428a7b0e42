// Stand-in for the mobile ads SDK's video options (not served by the registry).
package com.google.android.gms.ads;

public final class VideoOptions {
    private final boolean startMuted;
    private final boolean clickToExpandRequested;

    private VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
        clickToExpandRequested = builder.clickToExpandRequested;
    }

    public boolean getStartMuted() { return startMuted; }
    public boolean getClickToExpandRequested() { return clickToExpandRequested; }

    public static final class Builder {
        private boolean startMuted = true;
        private boolean clickToExpandRequested;

        public Builder setStartMuted(boolean muted) { startMuted = muted; return this; }
        public Builder setClickToExpandRequested(boolean requested) { clickToExpandRequested = requested; return this; }
        public VideoOptions build() { return new VideoOptions(this); }
    }
}
