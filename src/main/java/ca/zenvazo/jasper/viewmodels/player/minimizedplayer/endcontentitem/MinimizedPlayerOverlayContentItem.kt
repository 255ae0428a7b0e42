/*
 * A closed set of two cases, each pairing the shared content-item record with its own metadata
 * type, so a when over an instance is exhaustive without an else branch.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem

import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.WatchNextMetadata

sealed class MinimizedPlayerOverlayContentItem {
    data class UpNext(val metadata: JasperUpNextMetadata, val item: JasperMinimizedPlayerOverlayContentItem): MinimizedPlayerOverlayContentItem()
    data class WatchNext(val metadata: WatchNextMetadata, val item: JasperMinimizedPlayerOverlayContentItem): MinimizedPlayerOverlayContentItem()
}
