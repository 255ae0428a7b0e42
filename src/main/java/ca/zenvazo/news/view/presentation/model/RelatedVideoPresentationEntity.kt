package ca.zenvazo.news.view.presentation.model

import ca.zenvazo.news.view.presentation.model.content.ViewableContentPresentationEntity

/**
 * Basic [RelatedVideoPresentationEntity] implementation.
 *
 * @param id the video ID as an [Int] type value
 * @param key - the key associated to the video.
 * @param title the title of the video.
 * @param imgURL the URL of the image used to represent the video.
 * @param infoURL the URL giving additional information about the video.
 */
data class RelatedVideoPresentationEntity(
    private val id: Int,
    val key: String,
    val title: String,
    val imgURL: String,
    val infoURL: String,
    var isWatched: Boolean = false
) : ViewableContentPresentationEntity {

    /**
     * The numeric id is exposed as a string to fit the interface, so 42 becomes "42".
     */
    override fun getId(): String = id.toString()

    /**
     * Only sets the flag, and isWatched is part of data class equality, so equals and hashCode
     * change.
     */
    override fun markAsViewed() {
        isWatched = true
    }
}
