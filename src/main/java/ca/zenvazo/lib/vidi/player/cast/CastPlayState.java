package ca.zenvazo.lib.vidi.player.cast;

/** What the cast receiver is doing with the media the sender loaded. */
public enum CastPlayState {
    IDLE,
    LOADING,
    BUFFERING,
    PLAYING_CONTENT,
    PAUSED,
    FINISHED_PLAYING,
    ERROR
}
