// Stand-in for the monitoring agent's video extension for the media player (not served by the
// registry): a content tracker that listens to the player and sends its start, pause, buffering,
// seek and end as video events.
package com.newrelic.videoagent.exoplayer.tracker;

import android.net.Uri;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import com.newrelic.videoagent.core.tracker.NRVideoTracker;
import java.util.ArrayList;
import java.util.List;

public class NRTrackerExoPlayer extends NRVideoTracker implements Player.Listener, AnalyticsListener {
    private final ExoPlayer player;
    private List<Uri> src = new ArrayList<>();
    private boolean started;
    private boolean buffering;

    public NRTrackerExoPlayer(ExoPlayer player) {
        this.player = player;
        setPlayer(player);
    }

    public ExoPlayer getPlayer() { return player; }

    public void setSrc(List<Uri> src) {
        this.src = new ArrayList<>(src);
        Uri first = this.src.isEmpty() ? null : this.src.get(0);
        setAttribute("contentSrc", first == null ? null : first.toString());
    }

    @Override
    public void registerListeners() {
        player.addListener(this);
        player.addAnalyticsListener(this);
    }

    @Override
    public void unregisterListeners() {
        player.removeListener(this);
        player.removeAnalyticsListener(this);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_BUFFERING && !buffering) {
            buffering = true;
            sendBufferStart();
        } else if (state != Player.STATE_BUFFERING && buffering) {
            buffering = false;
            sendBufferEnd();
        }
        if (state == Player.STATE_ENDED && started) {
            started = false;
            sendEnd();
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying && !started) {
            started = true;
            sendRequest();
            sendStart();
        } else if (isPlaying) {
            sendResume();
        } else if (started && player.getPlaybackState() == Player.STATE_READY) {
            sendPause();
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            sendSeekStart();
            sendSeekEnd();
        }
    }

    @Override
    public String getTrackerName() { return "ExoPlayerTracker"; }

    @Override
    public String getPlayerName() { return "ExoPlayer"; }

    @Override
    public String getTitle() {
        CharSequence title = player.getMediaMetadata().title;
        return title == null ? null : title.toString();
    }

    @Override
    public Long getDuration() {
        long duration = player.getDuration();
        return duration < 0 ? null : duration;
    }

    @Override
    public Long getBitrate() {
        Format format = player.getVideoFormat();
        return format == null || format.bitrate < 0 ? null : (long) format.bitrate;
    }

    @Override
    public Long getRenditionHeight() {
        Format format = player.getVideoFormat();
        return format == null ? null : (long) format.height;
    }

    @Override
    public Long getRenditionWidth() {
        Format format = player.getVideoFormat();
        return format == null ? null : (long) format.width;
    }
}
