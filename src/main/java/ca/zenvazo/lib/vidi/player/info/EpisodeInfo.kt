package ca.zenvazo.lib.vidi.player.info

import java.io.Serializable

/**
 * Serializable entry for one episode; nowPlaying and isLocked default to false when omitted.
 */
data class EpisodeInfo(val id: Int,
                       val number: Int,
                       val name: String,
                       val nowPlaying: Boolean = false,
                       val isLocked: Boolean = false) : Serializable
