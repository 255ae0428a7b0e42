package ca.zenvazo.jasper.api.player

/**
 * This is the data structure used when trying to bookmark a piece of content.
 */
data class JasperBookmarkContext(
    /**
     * The id of content we want to bookmark.
     */
    val contentId: String,
    /**
     * The current position of the player, in seconds, we should bookmark.
     */
    val timestampInSeconds: Int
)
