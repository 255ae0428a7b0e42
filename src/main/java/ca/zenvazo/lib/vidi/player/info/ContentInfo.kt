/*
 * Immutable holder for a title's text, duration, ratings keyed by type and an optional broadcast
 * date.
 */
package ca.zenvazo.lib.vidi.player.info

import ca.zenvazo.lib.vidi.player.metadata.Rating

data class ContentInfo(val title: String,
                       val description: String,
                       val duration: Long,
                       val ratings: Map<Rating.Type, Rating>?,
                       val broadcastDate: String?) {
}
