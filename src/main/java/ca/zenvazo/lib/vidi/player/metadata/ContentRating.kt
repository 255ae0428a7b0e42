/*
 * Exposes a rating code and its warnings through Rating.
 */
package ca.zenvazo.lib.vidi.player.metadata

data class ContentRating(val ratingCode: String, val warnings: List<String>): Rating {

    override val code get() = ratingCode
    override val ratingsWarnings get() = warnings
}
