package ca.zenvazo.lib.vidi.player.cast

/**
 * Holder class for cast feature settings.
 * @param [enableUpnext] Whether the Up-Next feature should be enabled in the cast receiver.
 * @param [enableSurroundSound] Whether surround sound should be enabled in the cast receiver.
 * @param [quality] Set the stream quality in the cast receiver.
 */
data class CastFeatures(val enableUpnext: Boolean, val enableSurroundSound: Boolean, val quality: String) : java.io.Serializable
