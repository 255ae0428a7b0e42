package ca.zenvazo.lib.vidi.player.state

/** What the player is doing: playing content or an ad, paused, or stopped. */
enum class PlayerState {
    PLAYING,
    PLAYING_AD,
    PAUSE,
    STOP,
}
