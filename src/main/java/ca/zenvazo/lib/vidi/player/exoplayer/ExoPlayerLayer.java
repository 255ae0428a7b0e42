package ca.zenvazo.lib.vidi.player.exoplayer;

import ca.zenvazo.lib.vidi.player.VideoPlayerLayer;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * The video layer: it owns the player, plays a video's stream (with its ads), and tells its
 * listeners of the player's and the ads' events.
 */
public interface ExoPlayerLayer extends VideoPlayerLayer {

    void setVideoMetadata(VideoMetadata videoMetadata, MediaSource offlineMediaSource, String drmLevel) throws UnsupportedDrmException;

    void onVideoPlay(String adTagUrl, int playbackPosition);

    void onVideoPause();

    void onVideoResume();

    void onVideoStop();

    void onPositionUpdate(int timeSeconds);

    /** The position in whole seconds, or -1 without a player. */
    int getPlaybackPosition();

    Player getPlayer();

    void toggleZoom();

    void setCaptionState(int captionState);

    void drawBlackoutView(String blackoutImageUrl);

    void clearBlackoutView();

    Resolution getPlayerResolution();

    Resolution getVideoResolution();

    void addOnPlayerEventListener(OnPlayerEventListener listener);

    void removeOnPlayerEventListener(OnPlayerEventListener listener);

    void addOnAdEventListener(OnAdEventListener listener);

    void removeOnAdEventListener(OnAdEventListener listener);

    /** A width and a height in pixels, shown as "width,height". */
    final class Resolution {
        public final int width;
        public final int height;

        public Resolution(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public String toString() {
            return width + "," + height;
        }
    }

    /** Hears how much media the load control holds, in microseconds. */
    interface BufferedDurationListener {
        void onBufferedDuration(long bufferedDuration);
    }

    /** The player's events; each has an empty default. */
    interface OnPlayerEventListener {
        default void onPlayerIdle() {}

        default void onPlayerBuffering() {}

        default void onPlayerPlay() {}

        default void onPlayerPause() {}

        default void onPlayerFinish() {}

        default void onPlayerError(ExoPlaybackException error) {}

        default void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {}

        default void onBufferedDuration(long bufferedDurationUs) {}
    }

    /** The ads' events; each has an empty default. */
    interface OnAdEventListener {
        default void onLoaded(Ad ad) {}

        default void onPlay(Ad ad) {}

        default void onPause(Ad ad) {}

        default void onResume(Ad ad) {}

        default void onContentPause(Ad ad) {}

        default void onContentResume() {}

        default void onAllAdsCompleted() {}

        default void onProgress(Ad ad) {}

        default void onComplete(Ad ad) {}

        default void onLog(int code, String type, String message) {}

        default void onError(int code, String type, String message) {}
    }
}
