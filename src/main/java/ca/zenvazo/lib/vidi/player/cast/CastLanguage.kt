package ca.zenvazo.lib.vidi.player.cast

/**
 * Holder class for cast language settings.
 * @param [ui] The language of the UI provided to the cast receiver.
 * @param [playback] The playback language provided to the cast receiver.
 */
data class CastLanguage(val ui: String, val playback: String) : java.io.Serializable
