package ca.zenvazo.lib.vidi.player.exoplayer;

import com.google.android.exoplayer2.DefaultLoadControl;

/**
 * The default load control that also tells how much media it holds each time the player asks
 * whether to keep loading.
 */
public class CustomLoadControl extends DefaultLoadControl {

    private final ExoPlayerLayer.BufferedDurationListener listener;

    public CustomLoadControl(ExoPlayerLayer.BufferedDurationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed) {
        if (listener != null) {
            listener.onBufferedDuration(bufferedDurationUs);
        }
        return super.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed);
    }
}
