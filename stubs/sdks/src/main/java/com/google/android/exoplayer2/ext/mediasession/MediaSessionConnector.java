// Stand-in for the older media player's media-session extension (only a later, unused version is
// served): it mirrors the player's state and position into the media session's playback state, and
// turns the session's play, pause and seek commands into player calls.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import com.google.android.exoplayer2.Player;

public final class MediaSessionConnector {
    private final MediaSessionCompat mediaSession;
    private final Player.EventListener listener = new Player.EventListener() {
        @Override
        public void onPlaybackStateChanged(int state) { invalidate(); }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) { invalidate(); }
    };
    private Player player;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() { if (player != null) player.setPlayWhenReady(true); }

            @Override
            public void onPause() { if (player != null) player.setPlayWhenReady(false); }

            @Override
            public void onSeekTo(long position) { if (player != null) player.seekTo(position); }

            @Override
            public void onStop() { if (player != null) player.stop(); }
        });
    }

    public void setPlayer(Player player) {
        if (this.player != null) this.player.removeListener(listener);
        this.player = player;
        if (player != null) player.addListener(listener);
        mediaSession.setActive(player != null);
        invalidate();
    }

    private void invalidate() {
        int state;
        if (player == null || player.getPlaybackState() == Player.STATE_IDLE) state = PlaybackStateCompat.STATE_NONE;
        else if (player.getPlaybackState() == Player.STATE_BUFFERING) state = PlaybackStateCompat.STATE_BUFFERING;
        else if (player.getPlaybackState() == Player.STATE_ENDED) state = PlaybackStateCompat.STATE_STOPPED;
        else state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        long position = player == null ? 0 : player.getCurrentPosition();
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
            .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP)
            .setState(state, position, 1f)
            .build());
    }
}
