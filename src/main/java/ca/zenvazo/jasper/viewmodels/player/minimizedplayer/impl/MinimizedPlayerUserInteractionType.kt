package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl

/** The minimized player's own buttons. */
enum class MinimizedPlayerUserInteractionType {
    PLAY,
    EXIT,
    BACK,
}
