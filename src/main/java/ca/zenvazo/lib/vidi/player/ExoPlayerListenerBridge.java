/*
 * Lazily creates one process-wide holder for a single ExoPlayer video renderer event listener, so
 * one component can register the listener and another can fetch it. Each set replaces the previous
 * listener, and the getter returns null until a listener is set.
 */
package ca.zenvazo.lib.vidi.player;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Singleton that holds a shared {@link VideoRendererEventListener} for ExoPlayer video rendering events.
 */
public class ExoPlayerListenerBridge {

    private static ExoPlayerListenerBridge instance;

    private VideoRendererEventListener videoRendererEventListener;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ExoPlayerListenerBridge getInstance() {
        if (instance == null) {
            instance = new ExoPlayerListenerBridge();
        }

        return instance;
    }

    public VideoRendererEventListener getVideoRenderEventListener() {
        return videoRendererEventListener;
    }

    public void setVideoRendererEventListener(VideoRendererEventListener videoRendererEventListener) {
        this.videoRendererEventListener = videoRendererEventListener;
    }
}
