package com.iab.omid.library.mirego.adsession.media;

import com.iab.omid.library.mirego.adsession.AdSession;

/** The playback events of one video ad session; durations and volumes are checked as they come. */
public final class MediaEvents {
    private final AdSession adSession;

    private MediaEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static MediaEvents createMediaEvents(AdSession adSession) {
        if (adSession == null) throw new IllegalArgumentException("AdSession is null");
        adSession.attachMediaEvents();
        return new MediaEvents(adSession);
    }

    private static void checkVolume(float volume) {
        if (volume < 0 || volume > 1) throw new IllegalArgumentException("Invalid Media volume");
    }

    public void start(float duration, float mediaPlayerVolume) {
        if (duration <= 0) throw new IllegalArgumentException("Invalid Media duration");
        checkVolume(mediaPlayerVolume);
        adSession.mediaEvent("start duration=" + duration + " volume=" + mediaPlayerVolume);
    }

    public void firstQuartile() { adSession.mediaEvent("firstQuartile"); }
    public void midpoint() { adSession.mediaEvent("midpoint"); }
    public void thirdQuartile() { adSession.mediaEvent("thirdQuartile"); }
    public void complete() { adSession.mediaEvent("complete"); }
    public void pause() { adSession.mediaEvent("pause"); }
    public void resume() { adSession.mediaEvent("resume"); }
    public void bufferStart() { adSession.mediaEvent("bufferStart"); }
    public void bufferFinish() { adSession.mediaEvent("bufferFinish"); }
    public void skipped() { adSession.mediaEvent("skipped"); }

    public void volumeChange(float mediaPlayerVolume) {
        checkVolume(mediaPlayerVolume);
        adSession.mediaEvent("volumeChange volume=" + mediaPlayerVolume);
    }

    public void playerStateChange(PlayerState playerState) {
        if (playerState == null) throw new IllegalArgumentException("PlayerState is null");
        adSession.mediaEvent("playerStateChange " + playerState);
    }

    public void adUserInteraction(InteractionType interactionType) {
        if (interactionType == null) throw new IllegalArgumentException("InteractionType is null");
        adSession.mediaEvent("adUserInteraction " + interactionType);
    }
}
