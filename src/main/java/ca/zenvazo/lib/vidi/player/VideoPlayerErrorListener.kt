package ca.zenvazo.lib.vidi.player

/** Hears the errors that stop playback. */
interface VideoPlayerErrorListener {
    fun onPlayerError(error: VideoPlayerError)
}
