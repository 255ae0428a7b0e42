/*
 * Represents what follows the end of content: unset, a default end screen, one up-next item, or a
 * list of watch-next items.
 */
package ca.zenvazo.jasper.player.models

sealed class EndContentItem {
    data object NotSet: EndContentItem()
    data object DefaultEndScreen: EndContentItem()
    data class UpNextContentItem(val contentItem: JasperUpNextMetadata) : EndContentItem()
    data class WatchNextContentItem(val contentItems: List<WatchNextMetadata>) : EndContentItem()

}
