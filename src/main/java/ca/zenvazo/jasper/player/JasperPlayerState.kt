/*
 * Lists the states a player can be in and groups them through derived flags, so callers test a
 * category instead of comparing single states.
 */
package ca.zenvazo.jasper.player

enum class JasperPlayerState {
    BUFFERING,
    BUFFERING_AD,
    CREATED,
    LOADING_PLAYBACK_REQUEST,
    DESTROYED,
    ENDED,
    ERROR,
    IDLE,
    NOT_SET,
    PAUSED,
    PAUSED_AD,
    PLAYING,
    PLAYING_AD,
    READY_TO_PLAY,
    SWITCHING_CONTENT,
    BLACKOUT;

    internal val isPaused: Boolean get() = this == PAUSED || this == PAUSED_AD
    val isPlaying: Boolean get() = this == PLAYING || this == PLAYING_AD
    /**
     * True for all three ad states, paused and buffering included, while isPlaying covers only the
     * two playing states.
     */
    internal val isPlayingAd: Boolean get() = this == PLAYING_AD || this == PAUSED_AD || this == BUFFERING_AD
    internal val isBlackout: Boolean get() = this == BLACKOUT

    internal val isBuffering: Boolean
        get() = listOf(BUFFERING, BUFFERING_AD).contains(this)

    /**
     * Every state except IDLE and DESTROYED counts as active, so NOT_SET, ERROR, ENDED and
     * BLACKOUT are all active.
     */
    internal val isActive: Boolean
        get() = listOf(IDLE, DESTROYED).contains(this).not()

    internal val isCreatedOrLoadingRequestOrReady: Boolean
        get() = listOf(CREATED, LOADING_PLAYBACK_REQUEST, READY_TO_PLAY).contains(this)

    internal val allowsPictureInPicture: Boolean
        get() = PICTURE_IN_PICTURE_ALLOWED_STATES.contains(this)

    companion object {
        val PICTURE_IN_PICTURE_ALLOWED_STATES = listOf(
            CREATED,
            LOADING_PLAYBACK_REQUEST,
            BUFFERING,
            BUFFERING_AD,
            READY_TO_PLAY,
            PAUSED,
            PAUSED_AD,
            PLAYING,
            PLAYING_AD
        )
    }
}
