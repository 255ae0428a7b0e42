package ca.zenvazo.news.view.presentation.model.content

/**
 * Marker interface used to represent content items that can be viewed by the end user.
 */
interface ViewableContentPresentationEntity : ContentPresentationEntity {
    /**
     * Get the ID of the content.
     */
    fun getId(): String

    /**
     * Marks the content as viewed.
     */
    fun markAsViewed()
}
