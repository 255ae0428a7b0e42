package ca.zenvazo.lib.vidi.player.metadata

/**
 * Exposes the stored code and warnings through Rating's getters.
 */
data class ContentRating(val ratingCode: String, val warnings: List<String>): Rating {

    override fun getCode() = ratingCode
    override fun getRatingsWarnings() = warnings
}
